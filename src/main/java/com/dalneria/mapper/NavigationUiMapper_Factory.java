package com.dalneria.mapper;

import inject.Provider2;

public final class NavigationUiMapper_Factory implements Provider2<NavigationUiMapper> {
  private final Provider2<NavigationItemMapper> navigationItemMapperProvider;

  public NavigationUiMapper_Factory(Provider2<NavigationItemMapper> navigationItemMapperProvider) {
    this.navigationItemMapperProvider = navigationItemMapperProvider;
  }

  @Override
  public NavigationUiMapper get() {
    // The item mapper is fetched from its provider on every get. Each new NavigationUiMapper
    // receives whatever that provider returns at that moment.
    return newInstance(navigationItemMapperProvider.get());
  }

  public static NavigationUiMapper_Factory create(
      Provider2<NavigationItemMapper> navigationItemMapperProvider) {
    return new NavigationUiMapper_Factory(navigationItemMapperProvider);
  }

  public static NavigationUiMapper newInstance(NavigationItemMapper navigationItemMapper) {
    return new NavigationUiMapper(navigationItemMapper);
  }
}
