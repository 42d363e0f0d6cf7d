/*
 * Dagger factory for AccountServiceFactoryImpl. It holds providers for a RetrofitProviderFactory
 * and a ConfigurationRepository. get resolves both and passes them to newInstance, which calls the
 * constructor directly. create builds the factory from the two providers in the same order as the
 * constructor.
 */
package com.dalneria.data.account.service;

import app.network3.RetrofitProvider.RetrofitProviderFactory;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

public final class AccountServiceFactoryImpl_Factory implements Provider {
  /**
   * Supplies the constructor's first argument; the field name differs from its type,
   * RetrofitProviderFactory.
   */
  private final Provider<RetrofitProviderFactory> retrofitHelperFactoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public AccountServiceFactoryImpl_Factory(
      Provider<RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.retrofitHelperFactoryProvider = retrofitHelperFactoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public AccountServiceFactoryImpl get() {
    // Asks both providers on every call and builds a new AccountServiceFactoryImpl each time,
    // passing arguments in constructor order.
    return newInstance(retrofitHelperFactoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static AccountServiceFactoryImpl_Factory create(
      Provider<RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new AccountServiceFactoryImpl_Factory(retrofitHelperFactoryProvider, configurationRepositoryProvider);
  }

  public static AccountServiceFactoryImpl newInstance(
      RetrofitProviderFactory retrofitHelperFactory,
      ConfigurationRepository configurationRepository) {
    return new AccountServiceFactoryImpl(retrofitHelperFactory, configurationRepository);
  }
}
