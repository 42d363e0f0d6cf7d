/*
 * Supplies NavigationUiMapper objects by resolving a NavigationItemMapper from its provider on
 * each get() and passing it to the mapper's constructor; create() and the constructor only store
 * the provider.
 */
package com.dalneria.mapper;

import javax.inject.Provider;

public final class NavigationUiMapper_Factory implements Provider<NavigationUiMapper> {
  private final Provider<NavigationItemMapper> navigationItemMapperProvider;

  public NavigationUiMapper_Factory(Provider<NavigationItemMapper> navigationItemMapperProvider) {
    this.navigationItemMapperProvider = navigationItemMapperProvider;
  }

  /**
   * A new NavigationUiMapper results from every call; whether the item mapper is shared depends on
   * the provider given.
   */
  @Override
  public NavigationUiMapper get() {
    return newInstance(navigationItemMapperProvider.get());
  }

  public static NavigationUiMapper_Factory create(
      Provider<NavigationItemMapper> navigationItemMapperProvider) {
    return new NavigationUiMapper_Factory(navigationItemMapperProvider);
  }

  public static NavigationUiMapper newInstance(NavigationItemMapper navigationItemMapper) {
    return new NavigationUiMapper(navigationItemMapper);
  }
}
