/*
 * Dagger factory that builds MonitoringAttributeManager from an AppDeviceProvider and a Context.
 * get pulls one value from each stored provider and passes them to newInstance, which calls the
 * constructor. create is the static way to build the factory from the two providers.
 */
package com.dalneria.crash;

import android.content.Context;

import com.dalneria.domain.appdeviceprovider.AppDeviceProvider;

import javax.inject.Provider;

public final class MonitoringAttributeManager_Factory implements Provider {
  private final Provider<AppDeviceProvider> appDeviceProvider;

  private final Provider<Context> contextProvider;

  public MonitoringAttributeManager_Factory(Provider<AppDeviceProvider> appDeviceProvider,
      Provider<Context> contextProvider) {
    this.appDeviceProvider = appDeviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MonitoringAttributeManager get() {
    // Makes a new manager on each call and asks both providers again, in the order
    // AppDeviceProvider then Context.
    return newInstance(appDeviceProvider.get(), contextProvider.get());
  }

  public static MonitoringAttributeManager_Factory create(
      Provider<AppDeviceProvider> appDeviceProvider, Provider<Context> contextProvider) {
    return new MonitoringAttributeManager_Factory(appDeviceProvider, contextProvider);
  }

  public static MonitoringAttributeManager newInstance(AppDeviceProvider appDeviceProvider,
      Context context) {
    return new MonitoringAttributeManager(appDeviceProvider, context);
  }
}
