package com.dalneria.domain.usecases;

import app.commands.UiCommandsRepository;

import javax.inject.Provider;

/**
 * Creates a new GetUiCommandUseCase per get call around the UiCommandsRepository the provider
 * returns. This class keeps no instance of its own.
 */
public final class GetUiCommandUseCase_Factory implements Provider<GetUiCommandUseCase> {
  private final Provider<UiCommandsRepository> repositoryProvider;

  public GetUiCommandUseCase_Factory(Provider<UiCommandsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUiCommandUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUiCommandUseCase_Factory create(
      Provider<UiCommandsRepository> repositoryProvider) {
    return new GetUiCommandUseCase_Factory(repositoryProvider);
  }

  public static GetUiCommandUseCase newInstance(UiCommandsRepository repository) {
    return new GetUiCommandUseCase(repository);
  }
}
