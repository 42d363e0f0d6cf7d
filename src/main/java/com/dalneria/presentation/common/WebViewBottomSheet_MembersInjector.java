/*
 * Fills the injectable field of a WebViewBottomSheet that is already constructed. injectMembers
 * pulls a MonitoringAttributeManager from its provider and hands it to the static
 * injectMonitoringAttributeManager, which does the field write. A caller that holds the value can
 * call that static method directly, without a provider.
 */
package com.dalneria.presentation.common;

import com.dalneria.crash.MonitoringAttributeManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WebViewBottomSheet_MembersInjector implements MembersInjector<WebViewBottomSheet> {
  private final Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider;

  public WebViewBottomSheet_MembersInjector(
      Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider) {
    this.monitoringAttributeManagerProvider = monitoringAttributeManagerProvider;
  }

  public static MembersInjector<WebViewBottomSheet> create(
      Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider) {
    return new WebViewBottomSheet_MembersInjector(monitoringAttributeManagerProvider);
  }

  @Override
  public void injectMembers(WebViewBottomSheet instance) {
    injectMonitoringAttributeManager(instance, monitoringAttributeManagerProvider.get());
  }

  public static void injectMonitoringAttributeManager(WebViewBottomSheet instance,
      MonitoringAttributeManager monitoringAttributeManager) {
    // Plain field assignment, so the field must stay reachable from this package. Any earlier
    // value is overwritten on each call.
    instance.monitoringAttributeManager = monitoringAttributeManager;
  }
}
