package com.dalneria.navigation.usecases;

import com.dalneria.navigation.repository.NavigationRepository;

import inject.Provider2;

/**
 * Holds a single NavigationRepository provider, which is the only dependency of the use case it
 * builds.
 */
public final class ClearNavigationItemsCacheUseCase_Factory implements Provider2<ClearNavigationItemsCacheUseCase> {
  private final Provider2<NavigationRepository> repositoryProvider;

  public ClearNavigationItemsCacheUseCase_Factory(
      Provider2<NavigationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearNavigationItemsCacheUseCase get() {
    // Each call wraps the repository the provider returns at that moment in a new use case.
    // Whether that repository is shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static ClearNavigationItemsCacheUseCase_Factory create(
      Provider2<NavigationRepository> repositoryProvider) {
    return new ClearNavigationItemsCacheUseCase_Factory(repositoryProvider);
  }

  public static ClearNavigationItemsCacheUseCase newInstance(NavigationRepository repository) {
    return new ClearNavigationItemsCacheUseCase(repository);
  }
}
