/*
 * Builds UserLogoutUseCase objects from three providers: get asks each provider for its object in
 * turn and passes all three to newInstance, which calls the constructor. create is a static
 * shortcut for the constructor, and newInstance can be called on its own when the three
 * dependencies are already at hand.
 */
package com.dalneria.session;

import com.dalneria.domain.session.SessionServiceFactory;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

import app.session.UserSessionDataSource;

/**
 * Implements the raw Provider type, so through a plain Provider reference get's result is typed as
 * Object.
 */
public final class UserLogoutUseCase_Factory implements Provider {
  private final Provider<SessionServiceFactory> sessionServiceFactoryProvider;

  private final Provider<UserSessionDataSource> userSessionDataSourceProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public UserLogoutUseCase_Factory(
      Provider<SessionServiceFactory> sessionServiceFactoryProvider,
      Provider<UserSessionDataSource> userSessionDataSourceProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.sessionServiceFactoryProvider = sessionServiceFactoryProvider;
    this.userSessionDataSourceProvider = userSessionDataSourceProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public UserLogoutUseCase get() {
    // The providers are read in constructor-argument order; newInstance uses new, so every call to
    // get returns a different UserLogoutUseCase.
    return newInstance(sessionServiceFactoryProvider.get(), userSessionDataSourceProvider.get(), configurationRepositoryProvider.get());
  }

  public static UserLogoutUseCase_Factory create(Provider<SessionServiceFactory> sessionServiceFactoryProvider,
      Provider<UserSessionDataSource> userSessionDataSourceProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new UserLogoutUseCase_Factory(sessionServiceFactoryProvider, userSessionDataSourceProvider, configurationRepositoryProvider);
  }

  public static UserLogoutUseCase newInstance(SessionServiceFactory sessionServiceFactory,
      UserSessionDataSource userSessionDataSource,
      ConfigurationRepository configurationRepository) {
    return new UserLogoutUseCase(sessionServiceFactory, userSessionDataSource, configurationRepository);
  }
}
