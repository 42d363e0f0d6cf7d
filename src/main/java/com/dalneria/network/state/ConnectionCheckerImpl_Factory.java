/*
 * Builds ConnectionCheckerImpl objects: get() pulls a Context from the stored provider and hands
 * it to newInstance, so each get() call constructs a new checker.
 */
package com.dalneria.network.state;

import android.content.Context;

import javax.inject.Provider;

public final class ConnectionCheckerImpl_Factory implements Provider<ConnectionCheckerImpl> {
  private final Provider<Context> appContextProvider;

  public ConnectionCheckerImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ConnectionCheckerImpl get() {
    // The Context is fetched on each call rather than in the constructor, which only stores the
    // provider.
    return newInstance(appContextProvider.get());
  }

  public static ConnectionCheckerImpl_Factory create(Provider<Context> appContextProvider) {
    return new ConnectionCheckerImpl_Factory(appContextProvider);
  }

  public static ConnectionCheckerImpl newInstance(Context context) {
    return new ConnectionCheckerImpl(context);
  }
}
