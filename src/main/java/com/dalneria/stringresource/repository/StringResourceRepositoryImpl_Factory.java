package com.dalneria.stringresource.repository;

import ab.Moshi;

import android.content.Context;

import app.logging.Logger;

import com.dalneria.database.dao.StringResourceDao;

import app.gameservice.ConfigurationServiceImpl;

import app.prefs2.PrefsBase;

import ud.Provider2;

import v9.ConfigurationRepository;

/**
 * Builds a StringResourceRepositoryImpl from seven providers and keeps no instance of its own. The
 * provider named for a configuration service factory is typed ConfigurationServiceImpl, and the
 * one named for shared preferences is typed PrefsBase.
 */
public final class StringResourceRepositoryImpl_Factory implements Provider2 {
  private final Provider2<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<Moshi> moshiProvider;

  private final Provider2<StringResourceDao> stringResourceDaoProvider;

  private final Provider2<ConfigurationServiceImpl> configurationServiceFactoryProvider;

  private final Provider2<Logger> loggerProvider;

  private final Provider2<PrefsBase> sharedPreferencesProvider;

  public StringResourceRepositoryImpl_Factory(
      Provider2<ConfigurationRepository> configurationRepositoryProvider,
      Provider2<Context> contextProvider, Provider2<Moshi> moshiProvider,
      Provider2<StringResourceDao> stringResourceDaoProvider,
      Provider2<ConfigurationServiceImpl> configurationServiceFactoryProvider,
      Provider2<Logger> loggerProvider, Provider2<PrefsBase> sharedPreferencesProvider) {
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
    // Every call resolves all seven providers in constructor order and returns a new repository.
    // Since the seven types are all different, passing them in the wrong order fails to compile.
    return newInstance(configurationRepositoryProvider.get(), contextProvider.get(), moshiProvider.get(), stringResourceDaoProvider.get(), configurationServiceFactoryProvider.get(), loggerProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Parameter order here, in the constructor and in newInstance must stay the same as the
   * repository constructor's.
   */
  public static StringResourceRepositoryImpl_Factory create(
      Provider2<ConfigurationRepository> configurationRepositoryProvider,
      Provider2<Context> contextProvider, Provider2<Moshi> moshiProvider,
      Provider2<StringResourceDao> stringResourceDaoProvider,
      Provider2<ConfigurationServiceImpl> configurationServiceFactoryProvider,
      Provider2<Logger> loggerProvider, Provider2<PrefsBase> sharedPreferencesProvider) {
    return new StringResourceRepositoryImpl_Factory(configurationRepositoryProvider, contextProvider, moshiProvider, stringResourceDaoProvider, configurationServiceFactoryProvider, loggerProvider, sharedPreferencesProvider);
  }

  public static StringResourceRepositoryImpl newInstance(
      ConfigurationRepository configurationRepository, Context context, Moshi moshi,
      StringResourceDao stringResourceDao, ConfigurationServiceImpl configurationServiceFactory,
      Logger logger, PrefsBase sharedPreferences) {
    return new StringResourceRepositoryImpl(configurationRepository, context, moshi, stringResourceDao, configurationServiceFactory, logger, sharedPreferences);
  }
}
