/*
 * Supplies ClearPrefillParamsUseCase objects: each get call asks the held provider for a
 * PrefillParamsRepository and builds a fresh use case around it through newInstance. The factory
 * keeps no use case itself, so whether callers share a repository depends only on what the
 * provider returns.
 */
package com.dalneria.domain.prefill;

import com.dalneria.domain.contracts.PrefillParamsRepository;

import javax.inject.Provider;

public final class ClearPrefillParamsUseCase_Factory implements Provider<ClearPrefillParamsUseCase> {
  private final Provider<PrefillParamsRepository> prefillParamsRepositoryProvider;

  public ClearPrefillParamsUseCase_Factory(
      Provider<PrefillParamsRepository> prefillParamsRepositoryProvider) {
    this.prefillParamsRepositoryProvider = prefillParamsRepositoryProvider;
  }

  @Override
  public ClearPrefillParamsUseCase get() {
    return newInstance(prefillParamsRepositoryProvider.get());
  }

  public static ClearPrefillParamsUseCase_Factory create(
      Provider<PrefillParamsRepository> prefillParamsRepositoryProvider) {
    return new ClearPrefillParamsUseCase_Factory(prefillParamsRepositoryProvider);
  }

  public static ClearPrefillParamsUseCase newInstance(
      PrefillParamsRepository prefillParamsRepository) {
    return new ClearPrefillParamsUseCase(prefillParamsRepository);
  }
}
