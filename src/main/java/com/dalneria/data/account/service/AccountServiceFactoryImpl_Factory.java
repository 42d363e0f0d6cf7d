package com.dalneria.data.account.service;

import app.network3.RetrofitProvider.RetrofitProviderFactory;

import provider.Provider2;

import configuration.ConfigurationRepository;

public final class AccountServiceFactoryImpl_Factory implements Provider2 {
  private final Provider2<RetrofitProviderFactory> retrofitHelperFactoryProvider;

  private final Provider2<ConfigurationRepository> configurationRepositoryProvider;

  public AccountServiceFactoryImpl_Factory(
      Provider2<RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider2<ConfigurationRepository> configurationRepositoryProvider) {
    this.retrofitHelperFactoryProvider = retrofitHelperFactoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public AccountServiceFactoryImpl get() {
    // Each call builds a new AccountServiceFactoryImpl from the current provider values. The
    // retrofit factory comes first and the configuration repository second, matching the
    // constructor.
    return newInstance(retrofitHelperFactoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static AccountServiceFactoryImpl_Factory create(
      Provider2<RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider2<ConfigurationRepository> configurationRepositoryProvider) {
    return new AccountServiceFactoryImpl_Factory(retrofitHelperFactoryProvider, configurationRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the service factory directly, without
   * going through providers.
   */
  public static AccountServiceFactoryImpl newInstance(
      RetrofitProviderFactory retrofitHelperFactory,
      ConfigurationRepository configurationRepository) {
    return new AccountServiceFactoryImpl(retrofitHelperFactory, configurationRepository);
  }
}
