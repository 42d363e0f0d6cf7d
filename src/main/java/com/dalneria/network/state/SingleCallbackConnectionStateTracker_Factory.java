/*
 * Supplies SingleCallbackConnectionStateTracker instances. get() resolves the stored Context
 * provider and passes the result to newInstance, which calls the tracker constructor directly.
 */
package com.dalneria.network.state;

import android.content.Context;

import javax.inject.Provider;

public final class SingleCallbackConnectionStateTracker_Factory implements Provider<SingleCallbackConnectionStateTracker> {
  private final Provider<Context> appContextProvider;

  public SingleCallbackConnectionStateTracker_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SingleCallbackConnectionStateTracker get() {
    // Nothing is cached here: two get() calls yield two separate trackers, each built from
    // whatever Context the provider returns at that moment.
    return newInstance(appContextProvider.get());
  }

  public static SingleCallbackConnectionStateTracker_Factory create(
      Provider<Context> appContextProvider) {
    return new SingleCallbackConnectionStateTracker_Factory(appContextProvider);
  }

  public static SingleCallbackConnectionStateTracker newInstance(Context appContext) {
    return new SingleCallbackConnectionStateTracker(appContext);
  }
}
