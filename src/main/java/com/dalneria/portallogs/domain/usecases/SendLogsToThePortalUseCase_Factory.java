/*
 * Builds SendLogsToThePortalUseCase from a PortalLogsServiceFactoryImpl provider. get() resolves
 * that provider and passes the result through newInstance to the use case constructor, yielding a
 * new use case per call.
 */
package com.dalneria.portallogs.domain.usecases;

import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl;

import javax.inject.Provider;

public final class SendLogsToThePortalUseCase_Factory implements Provider<SendLogsToThePortalUseCase> {
  /**
   * This is bound to the concrete PortalLogsServiceFactoryImpl rather than the
   * PortalLogsServiceFactory interface, so the implementation type itself must be obtainable.
   */
  private final Provider<PortalLogsServiceFactoryImpl> portalLogsServiceFactoryProvider;

  public SendLogsToThePortalUseCase_Factory(
      Provider<PortalLogsServiceFactoryImpl> portalLogsServiceFactoryProvider) {
    this.portalLogsServiceFactoryProvider = portalLogsServiceFactoryProvider;
  }

  @Override
  public SendLogsToThePortalUseCase get() {
    return newInstance(portalLogsServiceFactoryProvider.get());
  }

  public static SendLogsToThePortalUseCase_Factory create(
      Provider<PortalLogsServiceFactoryImpl> portalLogsServiceFactoryProvider) {
    return new SendLogsToThePortalUseCase_Factory(portalLogsServiceFactoryProvider);
  }

  public static SendLogsToThePortalUseCase newInstance(
      PortalLogsServiceFactoryImpl portalLogsServiceFactory) {
    return new SendLogsToThePortalUseCase(portalLogsServiceFactory);
  }
}
