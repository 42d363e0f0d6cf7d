/*
 * Builds ConfigurationServiceFactoryCoroutineImpl objects from a provider of
 * RetrofitProvider.RetrofitProviderFactory and a provider of ConfigurationRepository. The
 * constructor and create() only store the two providers. get() resolves them, Retrofit factory
 * first, and passes both to newInstance(), which calls the constructor directly and can be used
 * without providers.
 */
package com.dalneria.navigation.service;

import app.network3.RetrofitProvider;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

public final class ConfigurationServiceFactoryCoroutineImpl_Factory implements Provider<ConfigurationServiceFactoryCoroutineImpl> {
  /**
   * Holds the nested RetrofitProvider.RetrofitProviderFactory type, not a RetrofitProvider itself,
   * so the service receives the factory.
   */
  private final Provider<RetrofitProvider.RetrofitProviderFactory> retrofitHelperFactoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public ConfigurationServiceFactoryCoroutineImpl_Factory(
      Provider<RetrofitProvider.RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.retrofitHelperFactoryProvider = retrofitHelperFactoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  /**
   * Each call yields a new service object; nothing is cached here.
   */
  @Override
  public ConfigurationServiceFactoryCoroutineImpl get() {
    return newInstance(retrofitHelperFactoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static ConfigurationServiceFactoryCoroutineImpl_Factory create(
      Provider<RetrofitProvider.RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ConfigurationServiceFactoryCoroutineImpl_Factory(retrofitHelperFactoryProvider, configurationRepositoryProvider);
  }

  public static ConfigurationServiceFactoryCoroutineImpl newInstance(
      RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory,
      ConfigurationRepository configurationRepository) {
    return new ConfigurationServiceFactoryCoroutineImpl(retrofitHelperFactory, configurationRepository);
  }
}
