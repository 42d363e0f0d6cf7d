/*
 * Builds UpdateCageCodeUseCase instances from five dependencies: a ConfigurationRepository, a
 * StringRepository, a Logger, a UserLogoutUseCase and an OkHttpClient. The constructor and create
 * only store the providers, and nothing is resolved until get. get pulls one value from each
 * provider and passes them to newInstance in constructor order. newInstance can also be called by
 * any caller that already holds the dependencies.
 */
package com.dalneria.selectcage.domain;

import app.logging.Logger;

import app.strings.StringRepository;

import com.dalneria.session.UserLogoutUseCase;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

public final class UpdateCageCodeUseCase_Factory implements Provider<UpdateCageCodeUseCase> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UserLogoutUseCase> userLogoutUseCaseProvider;

  /**
   * Supplies the OkHttpClient handed to the use case; whether clients are shared between use case
   * instances depends on that provider's binding.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public UpdateCageCodeUseCase_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<StringRepository> stringRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<UserLogoutUseCase> userLogoutUseCaseProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.userLogoutUseCaseProvider = userLogoutUseCaseProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UpdateCageCodeUseCase get() {
    // Providers are queried left to right on each call. If one throws, construction stops before
    // the use case exists and the later providers are never asked.
    return newInstance(configurationRepositoryProvider.get(), stringRepositoryProvider.get(), loggerProvider.get(), userLogoutUseCaseProvider.get(), okHttpClientProvider.get());
  }

  public static UpdateCageCodeUseCase_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<StringRepository> stringRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<UserLogoutUseCase> userLogoutUseCaseProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UpdateCageCodeUseCase_Factory(configurationRepositoryProvider, stringRepositoryProvider, loggerProvider, userLogoutUseCaseProvider, okHttpClientProvider);
  }

  public static UpdateCageCodeUseCase newInstance(
      ConfigurationRepository configurationRepository, StringRepository stringRepository,
      Logger logger, UserLogoutUseCase userLogoutUseCase, OkHttpClient okHttpClient) {
    // Arguments are positional, so this order must track the UpdateCageCodeUseCase constructor.
    return new UpdateCageCodeUseCase(configurationRepository, stringRepository, logger, userLogoutUseCase, okHttpClient);
  }
}
