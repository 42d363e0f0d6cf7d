/*
 * Supplies ClearNavigationItemsCacheUseCase objects by resolving a NavigationRepository from the
 * stored provider on each get() and passing it to the use case constructor through newInstance().
 */
package com.dalneria.navigation.usecases;

import com.dalneria.navigation.repository.NavigationRepository;

import javax.inject.Provider;

public final class ClearNavigationItemsCacheUseCase_Factory implements Provider<ClearNavigationItemsCacheUseCase> {
  private final Provider<NavigationRepository> repositoryProvider;

  public ClearNavigationItemsCacheUseCase_Factory(
      Provider<NavigationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A new use case is built on every call; whether it shares a repository with other use cases
   * depends on the provider.
   */
  @Override
  public ClearNavigationItemsCacheUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearNavigationItemsCacheUseCase_Factory create(
      Provider<NavigationRepository> repositoryProvider) {
    return new ClearNavigationItemsCacheUseCase_Factory(repositoryProvider);
  }

  public static ClearNavigationItemsCacheUseCase newInstance(NavigationRepository repository) {
    return new ClearNavigationItemsCacheUseCase(repository);
  }
}
