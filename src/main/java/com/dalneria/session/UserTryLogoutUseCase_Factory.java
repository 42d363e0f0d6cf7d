package com.dalneria.session;

import com.dalneria.domain.session.SessionServiceFactory;

import ud.Provider2;

import v9.ConfigurationRepository;

import z9.UserSessionDataSource;

/**
 * Builds a UserTryLogoutUseCase from three providers and keeps no instance of its own.
 */
public final class UserTryLogoutUseCase_Factory implements Provider2 {
  private final Provider2<SessionServiceFactory> sessionServiceFactoryProvider;

  private final Provider2<UserSessionDataSource> userSessionDataSourceProvider;

  private final Provider2<ConfigurationRepository> configurationRepositoryProvider;

  public UserTryLogoutUseCase_Factory(
      Provider2<SessionServiceFactory> sessionServiceFactoryProvider,
      Provider2<UserSessionDataSource> userSessionDataSourceProvider,
      Provider2<ConfigurationRepository> configurationRepositoryProvider) {
    this.sessionServiceFactoryProvider = sessionServiceFactoryProvider;
    this.userSessionDataSourceProvider = userSessionDataSourceProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public UserTryLogoutUseCase get() {
    // Each call resolves all three providers again and returns a new use case; argument order must
    // match the constructor.
    return newInstance(sessionServiceFactoryProvider.get(), userSessionDataSourceProvider.get(), configurationRepositoryProvider.get());
  }

  public static UserTryLogoutUseCase_Factory create(
      Provider2<SessionServiceFactory> sessionServiceFactoryProvider,
      Provider2<UserSessionDataSource> userSessionDataSourceProvider,
      Provider2<ConfigurationRepository> configurationRepositoryProvider) {
    return new UserTryLogoutUseCase_Factory(sessionServiceFactoryProvider, userSessionDataSourceProvider, configurationRepositoryProvider);
  }

  /**
   * Callers that already hold the three dependencies can build the use case here without going
   * through providers.
   */
  public static UserTryLogoutUseCase newInstance(SessionServiceFactory sessionServiceFactory,
      UserSessionDataSource userSessionDataSource,
      ConfigurationRepository configurationRepository) {
    return new UserTryLogoutUseCase(sessionServiceFactory, userSessionDataSource, configurationRepository);
  }
}
