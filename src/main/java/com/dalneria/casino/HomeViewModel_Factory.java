/*
 * Builds HomeViewModel instances from twenty-six dependencies, acting as the javax.inject Provider
 * for that view model. The constructor or create() stores one Provider per constructor argument.
 * Each get() call resolves all of them in order and passes the results to newInstance, which calls
 * the HomeViewModel constructor. Nothing is cached here, so every get() yields a new view model,
 * while whether its dependencies are new or shared is decided by their own providers. newInstance
 * can also be called directly with resolved values, skipping the providers.
 */
package com.dalneria.casino;

import androidx.lifecycle.SavedStateHandle;

import app.notification.AlertUseCase;
import app.notification.NotificationUseCase;
import app.analytics2.UserLoginTracker;
import app.analytics2.SideMenuEvents;
import app.analytics2.DefaultParamsTracker;
import app.analytics2.BetslipShareEvents;
import app.portal.PortalEventSender;
import app.deeplink.DeeplinkListener;
import app.logging.Logger;
import app.configuration.ConfigurationServiceFactory;
import configusecases.GetPortalUrlUseCase;
import configusecases.GetCageKeyUseCase;
import app.uicommand.SendUiCommandUseCase;
import app.session.UserSessionDataSource;
import app.session.WebSessionStateDataCache;

import com.dalneria.buildconfig.BuildConfigProvider;
import com.dalneria.domain.account.AccountServiceFactory;
import com.dalneria.domain.configuration.usecases.GetSystemUpdateUseCase;
import com.dalneria.domain.prefill.InjectPrefillParamsUseCase;
import com.dalneria.domain.usecases.GetUiCommandUseCase;
import com.dalneria.domain.usecases.LoadImageUseCase;
import com.dalneria.domain.usecases.SaveImageIntoDirUseCase;
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalneria.mapper.NavigationUiMapper;
import com.dalneria.navigation.usecases.GetNavigationItemsUseCase;

/**
 * Implements the raw Provider type, so get() overrides Object get() with a covariant HomeViewModel
 * return; code that holds this as a plain Provider receives Object and must cast.
 */
public final class HomeViewModel_Factory implements javax.inject.Provider {
    private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

    private final javax.inject.Provider<AccountServiceFactory> accountServiceFactoryProvider;

    /**
     * Field names do not always follow the types: this one yields a NotificationUseCase and the
     * next an AlertUseCase, so wire by type, which is what the compiler checks.
     */
    private final javax.inject.Provider<NotificationUseCase> removeShownNotificationUseCaseProvider;

    private final javax.inject.Provider<AlertUseCase> getNotificationToDisplayUseCaseProvider;

    private final javax.inject.Provider<GetSystemUpdateUseCase> getSystemUpdateUseCaseProvider;

    private final javax.inject.Provider<GetNavigationItemsUseCase> getNavigationItemsUseCaseProvider;

    private final javax.inject.Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider;

    private final javax.inject.Provider<LoadImageUseCase> loadImageUseCaseProvider;

    private final javax.inject.Provider<SaveImageIntoDirUseCase> saveImageIntoDirUseCaseProvider;

    private final javax.inject.Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider;

    private final javax.inject.Provider<InjectPrefillParamsUseCase> injectPrefillParamsUseCaseProvider;

    /**
     * Supplies a UserLoginTracker, the same type HomeFragment_MembersInjector puts into the
     * fragment's mainAnalytics field.
     */
    private final javax.inject.Provider<UserLoginTracker> mainAnalyticsProvider;

    /**
     * Yields a BetslipShareEvents; the analytics providers here are named differently from their
     * types, so match on type.
     */
    private final javax.inject.Provider<BetslipShareEvents> socialMediaAnalyticsProvider;

    private final javax.inject.Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * The session data source and the web session cache are the same types HomeFragment receives
     * as userInfo and webPageState.
     */
    private final javax.inject.Provider<UserSessionDataSource> userSessionDataSourceProvider;

    private final javax.inject.Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider;

    private final javax.inject.Provider<ConfigurationServiceFactory> configurationServiceFactoryProvider;

    private final javax.inject.Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    /**
     * This Provider's get() yields a BuildConfigProvider, one level of indirection that the shared
     * name hides.
     */
    private final javax.inject.Provider<BuildConfigProvider> buildConfigProvider;

    private final javax.inject.Provider<NavigationUiMapper> navigationUiMapperProvider;

    /**
     * Yields SideMenuEvents, and the next field yields a DefaultParamsTracker despite its
     * analytics name.
     */
    private final javax.inject.Provider<SideMenuEvents> sideMenuAnalyticsProvider;

    private final javax.inject.Provider<DefaultParamsTracker> singleAppAnalyticsProvider;

    private final javax.inject.Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider;

    /**
     * Yields a PortalEventSender, and the following field yields a DeeplinkListener.
     */
    private final javax.inject.Provider<PortalEventSender> publishEventUseCaseProvider;

    private final javax.inject.Provider<DeeplinkListener> deepLinkHandlerProvider;

    /**
     * Arguments are positional and stored in field order; every Provider type differs, so a
     * swapped argument is a compile error rather than a silent mix-up.
     */
    public HomeViewModel_Factory(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<AccountServiceFactory> accountServiceFactoryProvider,
            javax.inject.Provider<NotificationUseCase> removeShownNotificationUseCaseProvider,
            javax.inject.Provider<AlertUseCase> getNotificationToDisplayUseCaseProvider,
            javax.inject.Provider<GetSystemUpdateUseCase> getSystemUpdateUseCaseProvider,
            javax.inject.Provider<GetNavigationItemsUseCase> getNavigationItemsUseCaseProvider,
            javax.inject.Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider,
            javax.inject.Provider<LoadImageUseCase> loadImageUseCaseProvider,
            javax.inject.Provider<SaveImageIntoDirUseCase> saveImageIntoDirUseCaseProvider,
            javax.inject.Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider,
            javax.inject.Provider<InjectPrefillParamsUseCase> injectPrefillParamsUseCaseProvider,
            javax.inject.Provider<UserLoginTracker> mainAnalyticsProvider,
            javax.inject.Provider<BetslipShareEvents> socialMediaAnalyticsProvider,
            javax.inject.Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<UserSessionDataSource> userSessionDataSourceProvider,
            javax.inject.Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider,
            javax.inject.Provider<ConfigurationServiceFactory> configurationServiceFactoryProvider,
            javax.inject.Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
            javax.inject.Provider<BuildConfigProvider> buildConfigProvider,
            javax.inject.Provider<NavigationUiMapper> navigationUiMapperProvider,
            javax.inject.Provider<SideMenuEvents> sideMenuAnalyticsProvider,
            javax.inject.Provider<DefaultParamsTracker> singleAppAnalyticsProvider,
            javax.inject.Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider,
            javax.inject.Provider<PortalEventSender> publishEventUseCaseProvider,
            javax.inject.Provider<DeeplinkListener> deepLinkHandlerProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.accountServiceFactoryProvider = accountServiceFactoryProvider;
        this.removeShownNotificationUseCaseProvider = removeShownNotificationUseCaseProvider;
        this.getNotificationToDisplayUseCaseProvider = getNotificationToDisplayUseCaseProvider;
        this.getSystemUpdateUseCaseProvider = getSystemUpdateUseCaseProvider;
        this.getNavigationItemsUseCaseProvider = getNavigationItemsUseCaseProvider;
        this.getPortalUrlUseCaseProvider = getPortalUrlUseCaseProvider;
        this.loadImageUseCaseProvider = loadImageUseCaseProvider;
        this.saveImageIntoDirUseCaseProvider = saveImageIntoDirUseCaseProvider;
        this.getUiCommandUseCaseProvider = getUiCommandUseCaseProvider;
        this.injectPrefillParamsUseCaseProvider = injectPrefillParamsUseCaseProvider;
        this.mainAnalyticsProvider = mainAnalyticsProvider;
        this.socialMediaAnalyticsProvider = socialMediaAnalyticsProvider;
        this.sendUiCommandUseCaseProvider = sendUiCommandUseCaseProvider;
        this.loggerProvider = loggerProvider;
        this.userSessionDataSourceProvider = userSessionDataSourceProvider;
        this.webSessionStateDataCacheProvider = webSessionStateDataCacheProvider;
        this.configurationServiceFactoryProvider = configurationServiceFactoryProvider;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.navigationUiMapperProvider = navigationUiMapperProvider;
        this.sideMenuAnalyticsProvider = sideMenuAnalyticsProvider;
        this.singleAppAnalyticsProvider = singleAppAnalyticsProvider;
        this.getCageKeyUseCaseProvider = getCageKeyUseCaseProvider;
        this.publishEventUseCaseProvider = publishEventUseCaseProvider;
        this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    }

    /**
     * Resolves the twenty-six providers left to right in argument order, then builds the view
     * model. A provider that throws aborts the whole call before any HomeViewModel exists, so no
     * half-built instance escapes, unlike the field-by-field fragment injector. Each successful
     * call returns a new object.
     */
    @Override
    public HomeViewModel get() {
        return newInstance(savedStateHandleProvider.get(), accountServiceFactoryProvider.get(), removeShownNotificationUseCaseProvider.get(), getNotificationToDisplayUseCaseProvider.get(), getSystemUpdateUseCaseProvider.get(), getNavigationItemsUseCaseProvider.get(), getPortalUrlUseCaseProvider.get(), loadImageUseCaseProvider.get(), saveImageIntoDirUseCaseProvider.get(), getUiCommandUseCaseProvider.get(), injectPrefillParamsUseCaseProvider.get(), mainAnalyticsProvider.get(), socialMediaAnalyticsProvider.get(), sendUiCommandUseCaseProvider.get(), loggerProvider.get(), userSessionDataSourceProvider.get(), webSessionStateDataCacheProvider.get(), configurationServiceFactoryProvider.get(), firebaseRemoteConfigProvider.get(), buildConfigProvider.get(), navigationUiMapperProvider.get(), sideMenuAnalyticsProvider.get(), singleAppAnalyticsProvider.get(), getCageKeyUseCaseProvider.get(), publishEventUseCaseProvider.get(), deepLinkHandlerProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same twenty-six providers in the same
     * order; it adds no caching or wrapping, so two calls give two independent factories.
     */
    public static HomeViewModel_Factory create(
            javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<AccountServiceFactory> accountServiceFactoryProvider,
            javax.inject.Provider<NotificationUseCase> removeShownNotificationUseCaseProvider,
            javax.inject.Provider<AlertUseCase> getNotificationToDisplayUseCaseProvider,
            javax.inject.Provider<GetSystemUpdateUseCase> getSystemUpdateUseCaseProvider,
            javax.inject.Provider<GetNavigationItemsUseCase> getNavigationItemsUseCaseProvider,
            javax.inject.Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider,
            javax.inject.Provider<LoadImageUseCase> loadImageUseCaseProvider,
            javax.inject.Provider<SaveImageIntoDirUseCase> saveImageIntoDirUseCaseProvider,
            javax.inject.Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider,
            javax.inject.Provider<InjectPrefillParamsUseCase> injectPrefillParamsUseCaseProvider,
            javax.inject.Provider<UserLoginTracker> mainAnalyticsProvider,
            javax.inject.Provider<BetslipShareEvents> socialMediaAnalyticsProvider,
            javax.inject.Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<UserSessionDataSource> userSessionDataSourceProvider,
            javax.inject.Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider,
            javax.inject.Provider<ConfigurationServiceFactory> configurationServiceFactoryProvider,
            javax.inject.Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
            javax.inject.Provider<BuildConfigProvider> buildConfigProvider,
            javax.inject.Provider<NavigationUiMapper> navigationUiMapperProvider,
            javax.inject.Provider<SideMenuEvents> sideMenuAnalyticsProvider,
            javax.inject.Provider<DefaultParamsTracker> singleAppAnalyticsProvider,
            javax.inject.Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider,
            javax.inject.Provider<PortalEventSender> publishEventUseCaseProvider,
            javax.inject.Provider<DeeplinkListener> deepLinkHandlerProvider) {
        return new HomeViewModel_Factory(savedStateHandleProvider, accountServiceFactoryProvider, removeShownNotificationUseCaseProvider, getNotificationToDisplayUseCaseProvider, getSystemUpdateUseCaseProvider, getNavigationItemsUseCaseProvider, getPortalUrlUseCaseProvider, loadImageUseCaseProvider, saveImageIntoDirUseCaseProvider, getUiCommandUseCaseProvider, injectPrefillParamsUseCaseProvider, mainAnalyticsProvider, socialMediaAnalyticsProvider, sendUiCommandUseCaseProvider, loggerProvider, userSessionDataSourceProvider, webSessionStateDataCacheProvider, configurationServiceFactoryProvider, firebaseRemoteConfigProvider, buildConfigProvider, navigationUiMapperProvider, sideMenuAnalyticsProvider, singleAppAnalyticsProvider, getCageKeyUseCaseProvider, publishEventUseCaseProvider, deepLinkHandlerProvider);
    }

    /**
     * Bypasses the providers entirely: the caller passes already-resolved values in the
     * HomeViewModel constructor's order and gets a fresh instance. No argument is null-checked
     * here.
     */
    public static HomeViewModel newInstance(SavedStateHandle savedStateHandle,
            AccountServiceFactory accountServiceFactory,
            NotificationUseCase removeShownNotificationUseCase,
            AlertUseCase getNotificationToDisplayUseCase,
            GetSystemUpdateUseCase getSystemUpdateUseCase,
            GetNavigationItemsUseCase getNavigationItemsUseCase,
            GetPortalUrlUseCase getPortalUrlUseCase, LoadImageUseCase loadImageUseCase,
            SaveImageIntoDirUseCase saveImageIntoDirUseCase,
            GetUiCommandUseCase getUiCommandUseCase,
            InjectPrefillParamsUseCase injectPrefillParamsUseCase, UserLoginTracker mainAnalytics,
            BetslipShareEvents socialMediaAnalytics, SendUiCommandUseCase sendUiCommandUseCase,
            Logger logger, UserSessionDataSource userSessionDataSource,
            WebSessionStateDataCache webSessionStateDataCache,
            ConfigurationServiceFactory configurationServiceFactory,
            FirebaseRemoteConfig firebaseRemoteConfig, BuildConfigProvider buildConfigProvider,
            NavigationUiMapper navigationUiMapper, SideMenuEvents sideMenuAnalytics,
            DefaultParamsTracker singleAppAnalytics, GetCageKeyUseCase getCageKeyUseCase,
            PortalEventSender publishEventUseCase, DeeplinkListener deepLinkHandler) {
        // Arguments pass through unchanged and in parameter order; since each type is distinct,
        // any reordering of the HomeViewModel constructor shows up as a compile error here.
        return new HomeViewModel(savedStateHandle, accountServiceFactory, removeShownNotificationUseCase, getNotificationToDisplayUseCase, getSystemUpdateUseCase, getNavigationItemsUseCase, getPortalUrlUseCase, loadImageUseCase, saveImageIntoDirUseCase, getUiCommandUseCase, injectPrefillParamsUseCase, mainAnalytics, socialMediaAnalytics, sendUiCommandUseCase, logger, userSessionDataSource, webSessionStateDataCache, configurationServiceFactory, firebaseRemoteConfig, buildConfigProvider, navigationUiMapper, sideMenuAnalytics, singleAppAnalytics, getCageKeyUseCase, publishEventUseCase, deepLinkHandler);
    }
}
