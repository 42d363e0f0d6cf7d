/*
 * Assembles PortalLogsServiceFactoryImpl from five dependencies: a RetrofitProvider factory, the
 * configuration repository, the portal logs DAO, the GameEvents analytics object and Moshi. The
 * constructor and create() only store the five providers, and nothing is resolved until get() is
 * called. get() then pulls one value from each provider and passes them by position to
 * newInstance, which forwards them unchanged to the PortalLogsServiceFactoryImpl constructor. Each
 * get() call therefore produces a separate service factory.
 */
package com.dalneria.portallogs.data.repository;

import com.squareup.moshi.Moshi;

import app.analytics2.GameEvents;

import app.network3.RetrofitProvider;

import com.dalneria.database.dao.PortalLogsDao;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

public final class PortalLogsServiceFactoryImpl_Factory implements Provider<PortalLogsServiceFactoryImpl> {
  /**
   * Field names differ from the types they carry: the RetrofitProviderFactory sits in
   * retrofitHelperFactoryProvider and GameEvents in appEventsAnalyticsProvider. Argument position,
   * not the name, decides where each value lands.
   */
  private final Provider<RetrofitProvider.RetrofitProviderFactory> retrofitHelperFactoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<PortalLogsDao> portalLogsDaoProvider;

  private final Provider<GameEvents> appEventsAnalyticsProvider;

  private final Provider<Moshi> moshiProvider;

  public PortalLogsServiceFactoryImpl_Factory(
      Provider<RetrofitProvider.RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PortalLogsDao> portalLogsDaoProvider,
      Provider<GameEvents> appEventsAnalyticsProvider, Provider<Moshi> moshiProvider) {
    this.retrofitHelperFactoryProvider = retrofitHelperFactoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.portalLogsDaoProvider = portalLogsDaoProvider;
    this.appEventsAnalyticsProvider = appEventsAnalyticsProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PortalLogsServiceFactoryImpl get() {
    // Providers are resolved left to right in constructor order. If any provider throws, no
    // service factory is built and the values already resolved are dropped.
    return newInstance(retrofitHelperFactoryProvider.get(), configurationRepositoryProvider.get(), portalLogsDaoProvider.get(), appEventsAnalyticsProvider.get(), moshiProvider.get());
  }

  public static PortalLogsServiceFactoryImpl_Factory create(
      Provider<RetrofitProvider.RetrofitProviderFactory> retrofitHelperFactoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PortalLogsDao> portalLogsDaoProvider,
      Provider<GameEvents> appEventsAnalyticsProvider, Provider<Moshi> moshiProvider) {
    return new PortalLogsServiceFactoryImpl_Factory(retrofitHelperFactoryProvider, configurationRepositoryProvider, portalLogsDaoProvider, appEventsAnalyticsProvider, moshiProvider);
  }

  /**
   * The parameter order here must match both get() and the PortalLogsServiceFactoryImpl
   * constructor, because all five values are passed positionally.
   */
  public static PortalLogsServiceFactoryImpl newInstance(
      RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory,
      ConfigurationRepository configurationRepository, PortalLogsDao portalLogsDao,
      GameEvents appEventsAnalytics, Moshi moshi) {
    return new PortalLogsServiceFactoryImpl(retrofitHelperFactory, configurationRepository, portalLogsDao, appEventsAnalytics, moshi);
  }
}
