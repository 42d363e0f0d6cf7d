/*
 * Supplies UpdateDBLogsCageUseCase by pairing the PortalLogsServiceFactory repository with the
 * configuration repository. Both providers are captured when the factory is made and resolved only
 * inside get(), repository first and then configuration. newInstance passes them on in that order
 * to the use case constructor, and each get() yields a new object.
 */
package com.dalneria.portallogs.domain.usecases;

import com.dalneria.portallogs.domain.repository.PortalLogsServiceFactory;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

public final class UpdateDBLogsCageUseCase_Factory implements Provider<UpdateDBLogsCageUseCase> {
  private final Provider<PortalLogsServiceFactory> repositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public UpdateDBLogsCageUseCase_Factory(Provider<PortalLogsServiceFactory> repositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public UpdateDBLogsCageUseCase get() {
    // Nothing is cached, so a caller that wants one shared use case must keep the returned
    // instance itself.
    return newInstance(repositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static UpdateDBLogsCageUseCase_Factory create(
      Provider<PortalLogsServiceFactory> repositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new UpdateDBLogsCageUseCase_Factory(repositoryProvider, configurationRepositoryProvider);
  }

  public static UpdateDBLogsCageUseCase newInstance(PortalLogsServiceFactory repository,
      ConfigurationRepository configurationRepository) {
    return new UpdateDBLogsCageUseCase(repository, configurationRepository);
  }
}
