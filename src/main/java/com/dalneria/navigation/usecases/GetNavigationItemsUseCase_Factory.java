/*
 * Supplies GetNavigationItemsUseCase objects: get() resolves a NavigationRepository from the
 * stored provider and hands it to newInstance(), which calls the use case constructor.
 */
package com.dalneria.navigation.usecases;

import com.dalneria.navigation.repository.NavigationRepository;

import javax.inject.Provider;

public final class GetNavigationItemsUseCase_Factory implements Provider<GetNavigationItemsUseCase> {
  private final Provider<NavigationRepository> repositoryProvider;

  /**
   * Only stores the provider; a null one fails with a NullPointerException at the first get(), not
   * here.
   */
  public GetNavigationItemsUseCase_Factory(Provider<NavigationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNavigationItemsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNavigationItemsUseCase_Factory create(
      Provider<NavigationRepository> repositoryProvider) {
    return new GetNavigationItemsUseCase_Factory(repositoryProvider);
  }

  public static GetNavigationItemsUseCase newInstance(NavigationRepository repository) {
    return new GetNavigationItemsUseCase(repository);
  }
}
