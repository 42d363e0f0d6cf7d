/*
 * Supplies NavigationItemRemoteDataSource objects whose one dependency is a
 * ConfigurationServiceFactoryCoroutine, taken from a provider each time get() runs and handed to
 * newInstance(); create() and the constructor only store that provider.
 */
package com.dalneria.navigation.datasource.remote;

import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutine;

import javax.inject.Provider;

public final class NavigationItemRemoteDataSource_Factory implements Provider<NavigationItemRemoteDataSource> {
  /**
   * Declared against the ConfigurationServiceFactoryCoroutine type, so whichever implementation
   * the provider returns is what the data source receives.
   */
  private final Provider<ConfigurationServiceFactoryCoroutine> configurationServiceFactoryImplProvider;

  public NavigationItemRemoteDataSource_Factory(
      Provider<ConfigurationServiceFactoryCoroutine> configurationServiceFactoryImplProvider) {
    this.configurationServiceFactoryImplProvider = configurationServiceFactoryImplProvider;
  }

  /**
   * Each call builds a new data source.
   */
  @Override
  public NavigationItemRemoteDataSource get() {
    return newInstance(configurationServiceFactoryImplProvider.get());
  }

  public static NavigationItemRemoteDataSource_Factory create(
      Provider<ConfigurationServiceFactoryCoroutine> configurationServiceFactoryImplProvider) {
    return new NavigationItemRemoteDataSource_Factory(configurationServiceFactoryImplProvider);
  }

  public static NavigationItemRemoteDataSource newInstance(
      ConfigurationServiceFactoryCoroutine configurationServiceFactoryImpl) {
    return new NavigationItemRemoteDataSource(configurationServiceFactoryImpl);
  }
}
