package com.dalneria.navigation.datasource.remote;

import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutine;

import inject.Provider2;

/**
 * The field and parameter names end in Impl, but only the ConfigurationServiceFactoryCoroutine
 * type is required. Whatever is bound to that type is used.
 */
public final class NavigationItemRemoteDataSource_Factory implements Provider2<NavigationItemRemoteDataSource> {
  private final Provider2<ConfigurationServiceFactoryCoroutine> configurationServiceFactoryImplProvider;

  public NavigationItemRemoteDataSource_Factory(
      Provider2<ConfigurationServiceFactoryCoroutine> configurationServiceFactoryImplProvider) {
    this.configurationServiceFactoryImplProvider = configurationServiceFactoryImplProvider;
  }

  @Override
  public NavigationItemRemoteDataSource get() {
    // Resolved on every call, so each new data source gets the provider's current result.
    return newInstance(configurationServiceFactoryImplProvider.get());
  }

  public static NavigationItemRemoteDataSource_Factory create(
      Provider2<ConfigurationServiceFactoryCoroutine> configurationServiceFactoryImplProvider) {
    return new NavigationItemRemoteDataSource_Factory(configurationServiceFactoryImplProvider);
  }

  public static NavigationItemRemoteDataSource newInstance(
      ConfigurationServiceFactoryCoroutine configurationServiceFactoryImpl) {
    return new NavigationItemRemoteDataSource(configurationServiceFactoryImpl);
  }
}
