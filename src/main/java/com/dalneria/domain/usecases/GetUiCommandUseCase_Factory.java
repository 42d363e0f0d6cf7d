package com.dalneria.domain.usecases;

import t9.CommandsRepository;

import javax.inject.Provider;

/**
 * Creates a new GetUiCommandUseCase per get call around the CommandsRepository the provider
 * returns. This class keeps no instance of its own.
 */
public final class GetUiCommandUseCase_Factory implements Provider<GetUiCommandUseCase> {
  private final Provider<CommandsRepository> repositoryProvider;

  public GetUiCommandUseCase_Factory(Provider<CommandsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUiCommandUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUiCommandUseCase_Factory create(
      Provider<CommandsRepository> repositoryProvider) {
    return new GetUiCommandUseCase_Factory(repositoryProvider);
  }

  public static GetUiCommandUseCase newInstance(CommandsRepository repository) {
    return new GetUiCommandUseCase(repository);
  }
}
