/*
 * Fills nine fields of RushApplication from Dagger providers: the string repository, the
 * Xtremepush, Datadog and Adjust configurators, the worker factory, the logger, Firebase remote
 * config, key-value storage and the user session cache. create stores the providers, and
 * injectMembers then calls get on each in a fixed order and assigns the result through a matching
 * static setter. The setters are plain field writes with no null checks, so anything reading these
 * fields before injection sees null.
 */
package com.dalneria.casino;

import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.MembersInjector;
import javax.inject.Provider;
import app.logging.Logger;
import app.prefs2.PrefsBase;
import app.session.UserSessionDataSource;
import app.strings.StringRepository;

public final class RushApplication_MembersInjector implements MembersInjector<RushApplication> {
  /**
   * Providers are stored unresolved, and no dependency is created until injectMembers runs.
   */
  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<XtremepushConfigurator> xtremepushConfiguratorProvider;

  private final Provider<AppWorkerFactory> workerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DatadogConfigurator> datadogConfiguratorProvider;

  private final Provider<AdjustConfigurator> adjustConfiguratorProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Injected as PrefsBase but stored in the keyValueStorage field; the provider and setter names
   * follow the field, not the type.
   */
  private final Provider<PrefsBase> keyValueStorageProvider;

  /**
   * Likewise, a UserSessionDataSource lands in the userSessionDataCache field.
   */
  private final Provider<UserSessionDataSource> userSessionDataCacheProvider;

  public RushApplication_MembersInjector(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<XtremepushConfigurator> xtremepushConfiguratorProvider,
      Provider<AppWorkerFactory> workerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<DatadogConfigurator> datadogConfiguratorProvider,
      Provider<AdjustConfigurator> adjustConfiguratorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<PrefsBase> keyValueStorageProvider,
      Provider<UserSessionDataSource> userSessionDataCacheProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.xtremepushConfiguratorProvider = xtremepushConfiguratorProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.datadogConfiguratorProvider = datadogConfiguratorProvider;
    this.adjustConfiguratorProvider = adjustConfiguratorProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.userSessionDataCacheProvider = userSessionDataCacheProvider;
  }

  /**
   * Fields are assigned in the listed order, one provider get per field. If any get throws, the
   * fields after it stay unset while the earlier ones keep their new values.
   */
  @Override
  public void injectMembers(RushApplication instance) {
    injectStringRepository(instance, stringRepositoryProvider.get());
    injectXtremepushConfigurator(instance, xtremepushConfiguratorProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectDatadogConfigurator(instance, datadogConfiguratorProvider.get());
    injectAdjustConfigurator(instance, adjustConfiguratorProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectUserSessionDataCache(instance, userSessionDataCacheProvider.get());
  }

  public static MembersInjector<RushApplication> create(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<XtremepushConfigurator> xtremepushConfiguratorProvider,
      Provider<AppWorkerFactory> workerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<DatadogConfigurator> datadogConfiguratorProvider,
      Provider<AdjustConfigurator> adjustConfiguratorProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<PrefsBase> keyValueStorageProvider,
      Provider<UserSessionDataSource> userSessionDataCacheProvider) {
    // Returned as the MembersInjector interface, so callers depend only on injectMembers.
    return new RushApplication_MembersInjector(stringRepositoryProvider,
        xtremepushConfiguratorProvider, workerFactoryProvider, loggerProvider, datadogConfiguratorProvider, adjustConfiguratorProvider, firebaseRemoteConfigProvider,
        keyValueStorageProvider, userSessionDataCacheProvider);
  }

  /**
   * Each static setter writes one field directly and can be called on its own without building the
   * whole injector.
   */
  public static void injectAdjustConfigurator(RushApplication instance,
      AdjustConfigurator adjustConfigurator) {
    instance.adjustConfigurator = adjustConfigurator;
  }

  public static void injectDatadogConfigurator(RushApplication instance,
      DatadogConfigurator datadogConfigurator) {
    instance.datadogConfigurator = datadogConfigurator;
  }

  public static void injectFirebaseRemoteConfig(RushApplication instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  /**
   * Accepts any PrefsBase, and passing null just leaves the field null because no check is made.
   */
  public static void injectKeyValueStorage(RushApplication instance, PrefsBase keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectLogger(RushApplication instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectStringRepository(RushApplication instance,
      StringRepository stringRepository) {
    instance.stringRepository = stringRepository;
  }

  public static void injectUserSessionDataCache(RushApplication instance,
      UserSessionDataSource userSessionDataCache) {
    instance.userSessionDataCache = userSessionDataCache;
  }

  /**
   * The worker factory is only stored, so whatever uses it must read the field after injection has
   * run.
   */
  public static void injectWorkerFactory(RushApplication instance, AppWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectXtremepushConfigurator(RushApplication instance,
      XtremepushConfigurator xtremepushConfigurator) {
    instance.xtremepushConfigurator = xtremepushConfigurator;
  }
}
