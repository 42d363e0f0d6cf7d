/*
 * Copies eighteen dependencies into a HomeFragment's fields, acting as Dagger's MembersInjector
 * for that fragment. The constructor or create() stores one Provider per dependency. injectMembers
 * then calls each provider's get() once and hands the value to a matching static inject method,
 * which assigns a single field. Those static methods can also be called on their own to set one
 * field. The only state kept between calls is the providers, so one injector can fill any number
 * of fragments.
 */
package com.dalneria.casino;

import com.squareup.moshi.Moshi;
import app.geolocation.GeoLocationManager;
import app.analytics2.UserLoginTracker;
import app.analytics2.GameEvents;
import app.strings.StringRepository;
import app.gameservice.ConfigServiceFactory;
import app.connection.ConnectionMonitor;
import app.logging.Logger;
import app.configuration.ConfigurationRepository;
import app.session.UserSessionDataSource;
import app.session.WebSessionStateDataCache;

import com.dalneria.core.model.AppBrand;
import com.dalneria.crash.MonitoringAttributeManager;
import com.dalneria.di.qualifiers.Brand;
import com.dalneria.handler.WebViewHandler;
import com.dalneria.presentation.drawermenu.DrawerMenuRecyclerViewAdapter;
import com.dalneria.verification.VerificationWrapper;

public final class HomeFragment_MembersInjector implements
        dagger.MembersInjector<HomeFragment> {
    /**
     * Each field holds a source of values rather than a value, so every injectMembers call asks it
     * afresh; whether that yields a new or a shared object depends on how the binding is scoped,
     * not on this class.
     */
    private final javax.inject.Provider<DrawerMenuRecyclerViewAdapter> drawerMenuAdapterProvider;

    private final javax.inject.Provider<GeoLocationManager.GeoLocationManagerFactory> velveTecBridgeFactoryProvider;

    private final javax.inject.Provider<UserLoginTracker> mainAnalyticsProvider;

    private final javax.inject.Provider<GameEvents> appEventsAnalyticsProvider;

    private final javax.inject.Provider<Moshi> moshiProvider;

    private final javax.inject.Provider<StringRepository> stringRepositoryProvider;

    private final javax.inject.Provider<ConfigServiceFactory> mitekServiceFactoryProvider;

    private final javax.inject.Provider<AuthManager> authManagerProvider;

    private final javax.inject.Provider<WebViewHandler.WebViewHandlerFactory> webViewHandlerFactoryProvider;

    private final javax.inject.Provider<ConnectionMonitor> connectionStateTrackerProvider;

    private final javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<UserSessionDataSource> userInfoProvider;

    private final javax.inject.Provider<WebSessionStateDataCache> webPageStateProvider;

    private final javax.inject.Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider;

    private final javax.inject.Provider<AppBrand> appBrandProvider;

    private final javax.inject.Provider<VerificationWrapper.VerificationWrapperFactory> verificationWrapperFactoryProvider;

    private final javax.inject.Provider<ApplicationScopedWebView> applicationScopedWebViewProvider;

    /**
     * Parameters are positional and must arrive in field order; because every Provider type here
     * is distinct, a misordered argument fails to compile instead of filling the wrong field.
     */
    public HomeFragment_MembersInjector(
            javax.inject.Provider<DrawerMenuRecyclerViewAdapter> drawerMenuAdapterProvider,
            javax.inject.Provider<GeoLocationManager.GeoLocationManagerFactory> velveTecBridgeFactoryProvider,
            javax.inject.Provider<UserLoginTracker> mainAnalyticsProvider,
            javax.inject.Provider<GameEvents> appEventsAnalyticsProvider,
            javax.inject.Provider<Moshi> moshiProvider,
            javax.inject.Provider<StringRepository> stringRepositoryProvider,
            javax.inject.Provider<ConfigServiceFactory> mitekServiceFactoryProvider,
            javax.inject.Provider<AuthManager> authManagerProvider,
            javax.inject.Provider<WebViewHandler.WebViewHandlerFactory> webViewHandlerFactoryProvider,
            javax.inject.Provider<ConnectionMonitor> connectionStateTrackerProvider,
            javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<UserSessionDataSource> userInfoProvider,
            javax.inject.Provider<WebSessionStateDataCache> webPageStateProvider,
            javax.inject.Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider,
            javax.inject.Provider<AppBrand> appBrandProvider,
            javax.inject.Provider<VerificationWrapper.VerificationWrapperFactory> verificationWrapperFactoryProvider,
            javax.inject.Provider<ApplicationScopedWebView> applicationScopedWebViewProvider
    ) {
        this.drawerMenuAdapterProvider = drawerMenuAdapterProvider;
        this.velveTecBridgeFactoryProvider = velveTecBridgeFactoryProvider;
        this.mainAnalyticsProvider = mainAnalyticsProvider;
        this.appEventsAnalyticsProvider = appEventsAnalyticsProvider;
        this.moshiProvider = moshiProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.mitekServiceFactoryProvider = mitekServiceFactoryProvider;
        this.authManagerProvider = authManagerProvider;
        this.webViewHandlerFactoryProvider = webViewHandlerFactoryProvider;
        this.connectionStateTrackerProvider = connectionStateTrackerProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.userInfoProvider = userInfoProvider;
        this.webPageStateProvider = webPageStateProvider;
        this.monitoringAttributeManagerProvider = monitoringAttributeManagerProvider;
        this.appBrandProvider = appBrandProvider;
        this.verificationWrapperFactoryProvider = verificationWrapperFactoryProvider;
        this.applicationScopedWebViewProvider = applicationScopedWebViewProvider;
    }

    /**
     * Resolves and assigns the eighteen dependencies in a fixed order, with one get() per
     * provider. If any get() throws, fields set by earlier lines stay assigned and later ones keep
     * their old values, so the fragment is left partly injected. Calling it again on the same
     * fragment overwrites every field with freshly resolved values, because nothing records a
     * previous injection.
     */
    @Override
    public void injectMembers(HomeFragment instance) {
        // The order of these lines fixes when each provider runs, which matters only if a
        // provider's get() has side effects or can fail.
        injectDrawerMenuAdapter(instance, drawerMenuAdapterProvider.get());
        injectVelveTecBridgeFactory(instance, velveTecBridgeFactoryProvider.get());
        injectMainAnalytics(instance, mainAnalyticsProvider.get());
        injectAppEventsAnalytics(instance, appEventsAnalyticsProvider.get());
        injectMoshi(instance, moshiProvider.get());
        injectStringRepository(instance, stringRepositoryProvider.get());
        injectMitekServiceFactory(instance, mitekServiceFactoryProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectWebViewHandlerFactory(instance, webViewHandlerFactoryProvider.get());
        injectConnectionStateTracker(instance, connectionStateTrackerProvider.get());
        injectConfigurationRepository(instance, configurationRepositoryProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectUserInfo(instance, userInfoProvider.get());
        injectWebPageState(instance, webPageStateProvider.get());
        injectMonitoringAttributeManager(instance, monitoringAttributeManagerProvider.get());
        injectAppBrand(instance, appBrandProvider.get());
        injectVerificationWrapperFactory(instance, verificationWrapperFactoryProvider.get());
        // The application-scoped web view is resolved last, after all seventeen other fields are
        // already set.
        injectApplicationScopedWebView(instance, applicationScopedWebViewProvider.get());
    }

    /**
     * Static counterpart of the constructor: it takes the same eighteen providers in the same
     * order and returns the injector typed only as MembersInjector, so callers see just
     * injectMembers.
     */
    public static dagger.MembersInjector<HomeFragment> create(
            javax.inject.Provider<DrawerMenuRecyclerViewAdapter> drawerMenuAdapterProvider,
            javax.inject.Provider<GeoLocationManager.GeoLocationManagerFactory> velveTecBridgeFactoryProvider,
            javax.inject.Provider<UserLoginTracker> mainAnalyticsProvider,
            javax.inject.Provider<GameEvents> appEventsAnalyticsProvider,
            javax.inject.Provider<Moshi> moshiProvider,
            javax.inject.Provider<StringRepository> stringRepositoryProvider,
            javax.inject.Provider<ConfigServiceFactory> mitekServiceFactoryProvider,
            javax.inject.Provider<AuthManager> authManagerProvider,
            javax.inject.Provider<WebViewHandler.WebViewHandlerFactory> webViewHandlerFactoryProvider,
            javax.inject.Provider<ConnectionMonitor> connectionStateTrackerProvider,
            javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<UserSessionDataSource> userInfoProvider,
            javax.inject.Provider<WebSessionStateDataCache> webPageStateProvider,
            javax.inject.Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider,
            javax.inject.Provider<AppBrand> appBrandProvider,
            javax.inject.Provider<VerificationWrapper.VerificationWrapperFactory> verificationWrapperFactoryProvider,
            javax.inject.Provider<ApplicationScopedWebView> applicationScopedWebViewProvider
    ) {
        return new HomeFragment_MembersInjector(
                drawerMenuAdapterProvider,
                velveTecBridgeFactoryProvider,
                mainAnalyticsProvider,
                appEventsAnalyticsProvider,
                moshiProvider,
                stringRepositoryProvider,
                mitekServiceFactoryProvider,
                authManagerProvider,
                webViewHandlerFactoryProvider,
                connectionStateTrackerProvider,
                configurationRepositoryProvider,
                loggerProvider,
                userInfoProvider,
                webPageStateProvider,
                monitoringAttributeManagerProvider,
                appBrandProvider,
                verificationWrapperFactoryProvider,
                applicationScopedWebViewProvider);
    }

    /**
     * Carries the Brand qualifier, which marks the AppBrand it receives as the qualified binding
     * rather than a plain AppBrand; it is the only setter here with a qualifier.
     */
    @Brand
    public static void injectAppBrand(HomeFragment instance, AppBrand appBrand) {
        // Direct field writes like this one compile only while HomeFragment keeps these fields
        // non-private and reachable from this package; making any of them private breaks this
        // class.
        instance.appBrand = appBrand;
    }

    /**
     * Like every setter here, it assigns without a null check, so a null from the caller is stored
     * as is.
     */
    public static void injectAppEventsAnalytics(HomeFragment instance,
            GameEvents appEventsAnalytics) {
        instance.appEventsAnalytics = appEventsAnalytics;
    }

    public static void injectApplicationScopedWebView(HomeFragment instance,
            ApplicationScopedWebView applicationScopedWebView) {
        instance.applicationScopedWebView = applicationScopedWebView;
    }

    /**
     * The static setters take the fragment explicitly, so a single field can be set without
     * resolving the other seventeen providers.
     */
    public static void injectAuthManager(HomeFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectConfigurationRepository(HomeFragment instance,
            ConfigurationRepository configurationRepository) {
        instance.configurationRepository = configurationRepository;
    }

    public static void injectConnectionStateTracker(HomeFragment instance,
            ConnectionMonitor connectionStateTracker) {
        instance.connectionStateTracker = connectionStateTracker;
    }

    public static void injectDrawerMenuAdapter(HomeFragment instance,
            DrawerMenuRecyclerViewAdapter drawerMenuAdapter) {
        instance.drawerMenuAdapter = drawerMenuAdapter;
    }

    /**
     * Takes a GeoLocationManager.GeoLocationManagerFactory; wire it by that type rather than by
     * the parameter name, since the field name and type must both match HomeFragment's
     * declaration.
     */
    public static void injectVelveTecBridgeFactory(HomeFragment instance,
            GeoLocationManager.GeoLocationManagerFactory velveTecBridgeFactory) {
        instance.velveTecBridgeFactory = velveTecBridgeFactory;
    }

    public static void injectLogger(HomeFragment instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectMainAnalytics(HomeFragment instance, UserLoginTracker mainAnalytics) {
        instance.mainAnalytics = mainAnalytics;
    }

    /**
     * Takes a ConfigServiceFactory, fed in injectMembers by the seventh provider in constructor
     * order.
     */
    public static void injectMitekServiceFactory(HomeFragment instance,
            ConfigServiceFactory mitekServiceFactory) {
        instance.mitekServiceFactory = mitekServiceFactory;
    }

    public static void injectMonitoringAttributeManager(HomeFragment instance,
            MonitoringAttributeManager monitoringAttributeManager) {
        instance.monitoringAttributeManager = monitoringAttributeManager;
    }

    public static void injectMoshi(HomeFragment instance, Moshi moshi) {
        instance.moshi = moshi;
    }

    public static void injectStringRepository(HomeFragment instance,
            StringRepository stringRepository) {
        instance.stringRepository = stringRepository;
    }

    /**
     * The UserSessionDataSource is stored under the field name userInfo, so search by type when
     * tracing where session data reaches the fragment.
     */
    public static void injectUserInfo(HomeFragment instance, UserSessionDataSource userInfo) {
        instance.userInfo = userInfo;
    }

    public static void injectVerificationWrapperFactory(HomeFragment instance,
            VerificationWrapper.VerificationWrapperFactory verificationWrapperFactory) {
        instance.verificationWrapperFactory = verificationWrapperFactory;
    }

    /**
     * The WebSessionStateDataCache ends up in webPageState; HomeViewModel_Factory passes the same
     * type to the view model under another name.
     */
    public static void injectWebPageState(HomeFragment instance,
            WebSessionStateDataCache webPageState) {
        instance.webPageState = webPageState;
    }

    public static void injectWebViewHandlerFactory(HomeFragment instance,
            WebViewHandler.WebViewHandlerFactory webViewHandlerFactory) {
        // Stores a factory rather than a WebViewHandler instance, so the fragment receives a way
        // to build handlers, not a ready one.
        instance.webViewHandlerFactory = webViewHandlerFactory;
    }
}
