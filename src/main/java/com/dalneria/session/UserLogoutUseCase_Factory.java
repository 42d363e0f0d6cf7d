package com.dalneria.session;

import com.dalneria.domain.session.SessionServiceFactory;

import ud.Provider2;

import v9.ConfigurationRepository;

import z9.UserSessionDataSource;

/**
 * Builds a UserLogoutUseCase from three providers and keeps no instance of its own.
 */
public final class UserLogoutUseCase_Factory implements Provider2 {
  private final Provider2<SessionServiceFactory> sessionServiceFactoryProvider;

  private final Provider2<UserSessionDataSource> userSessionDataSourceProvider;

  private final Provider2<ConfigurationRepository> configurationRepositoryProvider;

  public UserLogoutUseCase_Factory(
      Provider2<SessionServiceFactory> sessionServiceFactoryProvider,
      Provider2<UserSessionDataSource> userSessionDataSourceProvider,
      Provider2<ConfigurationRepository> configurationRepositoryProvider) {
    this.sessionServiceFactoryProvider = sessionServiceFactoryProvider;
    this.userSessionDataSourceProvider = userSessionDataSourceProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public UserLogoutUseCase get() {
    // Each call resolves all three providers again and returns a new use case; argument order must
    // match the constructor.
    return newInstance(sessionServiceFactoryProvider.get(), userSessionDataSourceProvider.get(), configurationRepositoryProvider.get());
  }

  public static UserLogoutUseCase_Factory create(Provider2<SessionServiceFactory> sessionServiceFactoryProvider,
      Provider2<UserSessionDataSource> userSessionDataSourceProvider,
      Provider2<ConfigurationRepository> configurationRepositoryProvider) {
    return new UserLogoutUseCase_Factory(sessionServiceFactoryProvider, userSessionDataSourceProvider, configurationRepositoryProvider);
  }

  /**
   * Callers that already hold the three dependencies can build the use case here without going
   * through providers.
   */
  public static UserLogoutUseCase newInstance(SessionServiceFactory sessionServiceFactory,
      UserSessionDataSource userSessionDataSource,
      ConfigurationRepository configurationRepository) {
    return new UserLogoutUseCase(sessionServiceFactory, userSessionDataSource, configurationRepository);
  }
}
