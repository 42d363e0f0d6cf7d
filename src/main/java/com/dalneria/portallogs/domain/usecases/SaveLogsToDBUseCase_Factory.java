/*
 * Produces SaveLogsToDBUseCase from four dependencies: the PortalLogsServiceFactory repository
 * interface, an AppDeviceProvider, the configuration repository and a UserSessionDataSource. The
 * constructor or create() stores the providers, and get() resolves all four and hands them to
 * newInstance. newInstance calls the use case constructor with the same argument order. Each get()
 * call constructs a separate use case.
 */
package com.dalneria.portallogs.domain.usecases;

import com.dalneria.domain.appdeviceprovider.AppDeviceProvider;
import com.dalneria.portallogs.domain.repository.PortalLogsServiceFactory;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

import app.session.UserSessionDataSource;

public final class SaveLogsToDBUseCase_Factory implements Provider<SaveLogsToDBUseCase> {
  /**
   * This is typed on the PortalLogsServiceFactory interface, so whichever implementation the
   * provider returns is used. SendLogsToThePortalUseCase_Factory, by contrast, asks for the
   * concrete PortalLogsServiceFactoryImpl.
   */
  private final Provider<PortalLogsServiceFactory> repositoryProvider;

  private final Provider<AppDeviceProvider> appDeviceProvider;

  private final Provider<ConfigurationRepository> configRepositoryProvider;

  /**
   * The session source is held under the name userInfoProvider but is passed to the use case as
   * its fourth argument by position only.
   */
  private final Provider<UserSessionDataSource> userInfoProvider;

  public SaveLogsToDBUseCase_Factory(Provider<PortalLogsServiceFactory> repositoryProvider,
      Provider<AppDeviceProvider> appDeviceProvider,
      Provider<ConfigurationRepository> configRepositoryProvider,
      Provider<UserSessionDataSource> userInfoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appDeviceProvider = appDeviceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public SaveLogsToDBUseCase get() {
    // Resolution follows constructor order: repository, device, configuration, then session.
    return newInstance(repositoryProvider.get(), appDeviceProvider.get(), configRepositoryProvider.get(), userInfoProvider.get());
  }

  public static SaveLogsToDBUseCase_Factory create(
      Provider<PortalLogsServiceFactory> repositoryProvider,
      Provider<AppDeviceProvider> appDeviceProvider,
      Provider<ConfigurationRepository> configRepositoryProvider,
      Provider<UserSessionDataSource> userInfoProvider) {
    return new SaveLogsToDBUseCase_Factory(repositoryProvider, appDeviceProvider, configRepositoryProvider, userInfoProvider);
  }

  public static SaveLogsToDBUseCase newInstance(PortalLogsServiceFactory repository,
      AppDeviceProvider appDeviceProvider, ConfigurationRepository configRepository,
      UserSessionDataSource userInfo) {
    return new SaveLogsToDBUseCase(repository, appDeviceProvider, configRepository, userInfo);
  }
}
