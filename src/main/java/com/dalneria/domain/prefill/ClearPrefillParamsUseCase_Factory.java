package com.dalneria.domain.prefill;

import com.dalneria.domain.contracts.PrefillParamsRepository;

import ud.Provider2;

/**
 * Returns a fresh ClearPrefillParamsUseCase on every get call. This class holds only the provider,
 * never an instance.
 */
public final class ClearPrefillParamsUseCase_Factory implements Provider2<ClearPrefillParamsUseCase> {
  private final Provider2<PrefillParamsRepository> prefillParamsRepositoryProvider;

  public ClearPrefillParamsUseCase_Factory(
      Provider2<PrefillParamsRepository> prefillParamsRepositoryProvider) {
    this.prefillParamsRepositoryProvider = prefillParamsRepositoryProvider;
  }

  @Override
  public ClearPrefillParamsUseCase get() {
    return newInstance(prefillParamsRepositoryProvider.get());
  }

  public static ClearPrefillParamsUseCase_Factory create(
      Provider2<PrefillParamsRepository> prefillParamsRepositoryProvider) {
    return new ClearPrefillParamsUseCase_Factory(prefillParamsRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already at hand; get goes through it as well.
   */
  public static ClearPrefillParamsUseCase newInstance(
      PrefillParamsRepository prefillParamsRepository) {
    return new ClearPrefillParamsUseCase(prefillParamsRepository);
  }
}
