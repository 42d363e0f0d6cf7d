/*
 * Supplies CustomImageUrlHelper objects built from one ConfigurationRepository: get reads the
 * provider on each call and passes the result to newInstance, which calls the constructor.
 */
package com.dalneria.utils;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

public final class CustomImageUrlHelper_Factory implements Provider {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public CustomImageUrlHelper_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public CustomImageUrlHelper get() {
    // The provider is read on every call, so a new helper is made each time, holding whatever
    // repository the provider returns.
    return newInstance(configurationRepositoryProvider.get());
  }

  public static CustomImageUrlHelper_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new CustomImageUrlHelper_Factory(configurationRepositoryProvider);
  }

  public static CustomImageUrlHelper newInstance(
      ConfigurationRepository configurationRepository) {
    return new CustomImageUrlHelper(configurationRepository);
  }
}
