/*
 * Builds GetSystemUpdateUseCase instances for dependency injection. get pulls a
 * ConfigurationServiceFactory from the stored provider and hands it to newInstance, which calls
 * the constructor. create wraps a provider in a new factory, and newInstance lets callers that
 * already hold a repository skip the provider.
 */
package com.dalneria.domain.configuration.usecases;

import app.configuration.ConfigurationServiceFactory;

import javax.inject.Provider;

public final class GetSystemUpdateUseCase_Factory implements Provider<GetSystemUpdateUseCase> {
  private final Provider<ConfigurationServiceFactory> repositoryProvider;

  public GetSystemUpdateUseCase_Factory(Provider<ConfigurationServiceFactory> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSystemUpdateUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetSystemUpdateUseCase_Factory create(
      Provider<ConfigurationServiceFactory> repositoryProvider) {
    return new GetSystemUpdateUseCase_Factory(repositoryProvider);
  }

  public static GetSystemUpdateUseCase newInstance(ConfigurationServiceFactory repository) {
    return new GetSystemUpdateUseCase(repository);
  }
}
