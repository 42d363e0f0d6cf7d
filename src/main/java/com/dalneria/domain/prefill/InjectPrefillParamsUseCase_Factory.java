/*
 * Supplies InjectPrefillParamsUseCase objects in the same way: get resolves a
 * PrefillParamsRepository from its provider at call time and passes it to newInstance, which runs
 * the constructor. create and the public constructor are two equivalent ways to build the factory
 * from a provider, and neither touches the repository.
 */
package com.dalneria.domain.prefill;

import com.dalneria.domain.contracts.PrefillParamsRepository;

import javax.inject.Provider;

public final class InjectPrefillParamsUseCase_Factory implements Provider<InjectPrefillParamsUseCase> {
  private final Provider<PrefillParamsRepository> prefillParamsRepositoryProvider;

  public InjectPrefillParamsUseCase_Factory(
      Provider<PrefillParamsRepository> prefillParamsRepositoryProvider) {
    this.prefillParamsRepositoryProvider = prefillParamsRepositoryProvider;
  }

  @Override
  public InjectPrefillParamsUseCase get() {
    return newInstance(prefillParamsRepositoryProvider.get());
  }

  public static InjectPrefillParamsUseCase_Factory create(
      Provider<PrefillParamsRepository> prefillParamsRepositoryProvider) {
    return new InjectPrefillParamsUseCase_Factory(prefillParamsRepositoryProvider);
  }

  public static InjectPrefillParamsUseCase newInstance(
      PrefillParamsRepository prefillParamsRepository) {
    return new InjectPrefillParamsUseCase(prefillParamsRepository);
  }
}
