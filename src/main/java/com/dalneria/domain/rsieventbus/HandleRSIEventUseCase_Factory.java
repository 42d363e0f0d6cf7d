/*
 * Assembles HandleRSIEventUseCase from eight collaborators: a Moshi instance, a UI command
 * repository, a notification queue, the prefill parameter repository, the user session source, a
 * delegate, a login tracker and the web session state cache. The constructor only stores one
 * provider per collaborator, and nothing is resolved until get, which asks each provider once and
 * forwards the results to newInstance. The same order runs through the constructor, create, get
 * and newInstance, so adding or reordering a dependency means editing all four together.
 */
package com.dalneria.domain.rsieventbus;

import com.squareup.moshi.Moshi;

import com.dalneria.casino.AdjustDelegate;
import com.dalneria.domain.contracts.PrefillParamsRepository;

import app.notification.NotificationQueue;

import app.commands.UiCommandsRepository;

import javax.inject.Provider;

import app.analytics2.UserLoginTracker;

import app.session.UserSessionDataSource;
import app.session.WebSessionStateDataCache;

public final class HandleRSIEventUseCase_Factory implements Provider<HandleRSIEventUseCase> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<UiCommandsRepository> commandsRepositoryProvider;

  private final Provider<NotificationQueue> notificationsRepositoryProvider;

  private final Provider<PrefillParamsRepository> prefillParamsRepositoryProvider;

  private final Provider<UserSessionDataSource> userSessionDataSourceProvider;

  private final Provider<AdjustDelegate> adjustDelegateProvider;

  /**
   * Although named for analytics, this field holds a UserLoginTracker provider and feeds the
   * constructor parameter of that type.
   */
  private final Provider<UserLoginTracker> mainAnalyticsProvider;

  private final Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider;

  public HandleRSIEventUseCase_Factory(Provider<Moshi> moshiProvider,
      Provider<UiCommandsRepository> commandsRepositoryProvider,
      Provider<NotificationQueue> notificationsRepositoryProvider,
      Provider<PrefillParamsRepository> prefillParamsRepositoryProvider,
      Provider<UserSessionDataSource> userSessionDataSourceProvider,
      Provider<AdjustDelegate> adjustDelegateProvider,
      Provider<UserLoginTracker> mainAnalyticsProvider,
      Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider) {
    this.moshiProvider = moshiProvider;
    this.commandsRepositoryProvider = commandsRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.prefillParamsRepositoryProvider = prefillParamsRepositoryProvider;
    this.userSessionDataSourceProvider = userSessionDataSourceProvider;
    this.adjustDelegateProvider = adjustDelegateProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.webSessionStateDataCacheProvider = webSessionStateDataCacheProvider;
  }

  @Override
  public HandleRSIEventUseCase get() {
    // Providers are called left to right, one get each per call, so each use case receives
    // whatever every provider yields at that moment; a provider that throws stops the later
    // providers from being asked and the constructor never runs.
    return newInstance(moshiProvider.get(), commandsRepositoryProvider.get(), notificationsRepositoryProvider.get(), prefillParamsRepositoryProvider.get(), userSessionDataSourceProvider.get(), adjustDelegateProvider.get(), mainAnalyticsProvider.get(), webSessionStateDataCacheProvider.get());
  }

  public static HandleRSIEventUseCase_Factory create(Provider<Moshi> moshiProvider,
      Provider<UiCommandsRepository> commandsRepositoryProvider,
      Provider<NotificationQueue> notificationsRepositoryProvider,
      Provider<PrefillParamsRepository> prefillParamsRepositoryProvider,
      Provider<UserSessionDataSource> userSessionDataSourceProvider,
      Provider<AdjustDelegate> adjustDelegateProvider,
      Provider<UserLoginTracker> mainAnalyticsProvider,
      Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider) {
    return new HandleRSIEventUseCase_Factory(moshiProvider, commandsRepositoryProvider, notificationsRepositoryProvider, prefillParamsRepositoryProvider, userSessionDataSourceProvider, adjustDelegateProvider, mainAnalyticsProvider, webSessionStateDataCacheProvider);
  }

  /**
   * Takes already resolved dependencies, so code that holds the objects can build the use case
   * without wrapping them in providers; the argument order must match the HandleRSIEventUseCase
   * constructor.
   */
  public static HandleRSIEventUseCase newInstance(Moshi moshi,
      UiCommandsRepository commandsRepository, NotificationQueue notificationsRepository,
      PrefillParamsRepository prefillParamsRepository,
      UserSessionDataSource userSessionDataSource, AdjustDelegate adjustDelegate,
      UserLoginTracker mainAnalytics,
      WebSessionStateDataCache webSessionStateDataCache) {
    return new HandleRSIEventUseCase(moshi, commandsRepository, notificationsRepository, prefillParamsRepository, userSessionDataSource, adjustDelegate, mainAnalytics, webSessionStateDataCache);
  }
}
