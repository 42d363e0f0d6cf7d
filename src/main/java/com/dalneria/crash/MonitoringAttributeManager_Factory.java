package com.dalneria.crash;

import android.content.Context;

import com.dalneria.domain.appdeviceprovider.AppDeviceProvider;

import provider.Provider2;

public final class MonitoringAttributeManager_Factory implements Provider2 {
  private final Provider2<AppDeviceProvider> appDeviceProvider;

  private final Provider2<Context> contextProvider;

  public MonitoringAttributeManager_Factory(Provider2<AppDeviceProvider> appDeviceProvider,
      Provider2<Context> contextProvider) {
    this.appDeviceProvider = appDeviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MonitoringAttributeManager get() {
    // Each call builds a new MonitoringAttributeManager and pulls both dependencies from their
    // providers at that moment. Nothing is cached here.
    return newInstance(appDeviceProvider.get(), contextProvider.get());
  }

  public static MonitoringAttributeManager_Factory create(
      Provider2<AppDeviceProvider> appDeviceProvider, Provider2<Context> contextProvider) {
    return new MonitoringAttributeManager_Factory(appDeviceProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both dependencies build an instance without providers.
   */
  public static MonitoringAttributeManager newInstance(AppDeviceProvider appDeviceProvider,
      Context context) {
    return new MonitoringAttributeManager(appDeviceProvider, context);
  }
}
