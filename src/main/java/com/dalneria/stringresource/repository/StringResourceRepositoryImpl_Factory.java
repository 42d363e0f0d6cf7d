/*
 * Builds StringResourceRepositoryImpl objects from seven providers: get reads one object from each
 * and passes them to newInstance, which calls the seven-argument constructor. create wraps the
 * constructor, and newInstance serves callers that already hold all the dependencies.
 */
package com.dalneria.stringresource.repository;

import com.squareup.moshi.Moshi;

import android.content.Context;

import app.logging.Logger;

import com.dalneria.database.dao.StringResourceDao;

import app.gameservice.ConfigurationServiceImpl;

import app.prefs2.PrefsBase;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

/**
 * Raw Provider type, so through a plain Provider reference get returns Object rather than the
 * repository type.
 */
public final class StringResourceRepositoryImpl_Factory implements Provider {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<StringResourceDao> stringResourceDaoProvider;

  /**
   * Supplies a ConfigurationServiceImpl, passed as the constructor's fifth argument.
   */
  private final Provider<ConfigurationServiceImpl> configurationServiceFactoryProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Supplies a PrefsBase, passed as the last constructor argument.
   */
  private final Provider<PrefsBase> sharedPreferencesProvider;

  /**
   * Parameter order must match create and the field assignments; all seven provider types differ,
   * so the compiler rejects any call that passes them in the wrong slots.
   */
  public StringResourceRepositoryImpl_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<StringResourceDao> stringResourceDaoProvider,
      Provider<ConfigurationServiceImpl> configurationServiceFactoryProvider,
      Provider<Logger> loggerProvider, Provider<PrefsBase> sharedPreferencesProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.stringResourceDaoProvider = stringResourceDaoProvider;
    this.configurationServiceFactoryProvider = configurationServiceFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringResourceRepositoryImpl get() {
    // Each call asks all seven providers in constructor order and builds a new repository with
    // new, so two calls give two separate repositories even when the providers hand back the same
    // dependencies.
    return newInstance(configurationRepositoryProvider.get(), contextProvider.get(), moshiProvider.get(), stringResourceDaoProvider.get(), configurationServiceFactoryProvider.get(), loggerProvider.get(), sharedPreferencesProvider.get());
  }

  public static StringResourceRepositoryImpl_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<StringResourceDao> stringResourceDaoProvider,
      Provider<ConfigurationServiceImpl> configurationServiceFactoryProvider,
      Provider<Logger> loggerProvider, Provider<PrefsBase> sharedPreferencesProvider) {
    return new StringResourceRepositoryImpl_Factory(configurationRepositoryProvider, contextProvider, moshiProvider, stringResourceDaoProvider, configurationServiceFactoryProvider, loggerProvider, sharedPreferencesProvider);
  }

  public static StringResourceRepositoryImpl newInstance(
      ConfigurationRepository configurationRepository, Context context, Moshi moshi,
      StringResourceDao stringResourceDao, ConfigurationServiceImpl configurationServiceFactory,
      Logger logger, PrefsBase sharedPreferences) {
    return new StringResourceRepositoryImpl(configurationRepository, context, moshi, stringResourceDao, configurationServiceFactory, logger, sharedPreferences);
  }
}
