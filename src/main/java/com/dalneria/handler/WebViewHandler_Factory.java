/*
 * Builds WebViewHandler objects from two kinds of input: three values known only at the call site
 * and nineteen shared dependencies taken from injected providers. The call-site values are a weak
 * reference to the home fragment, a weak reference to its view binding, and the WebView. The
 * constructor and create only store the providers, so nothing is resolved until get runs. get then
 * asks every provider for a value and hands those values, with the three call-site arguments, to
 * newInstance, which calls the WebViewHandler constructor. The factory stores none of the
 * call-site arguments, so it keeps no reference to any fragment, binding or WebView after get
 * returns.
 */
package com.dalneria.handler;

import android.webkit.WebView;

import app.analytics2.BiometricsEvents;
import app.analytics2.FirstOpenEvents;
import app.analytics2.GameEvents;
import app.analytics2.NavigationBarEvents;
import app.analytics2.UserLoginTracker;
import app.logging.Logger;
import app.portal.PortalEventSender;
import app.prefs2.PrefsBase;
import app.strings.StringRepository;
import com.dalneria.casino.DatadogConfigurator;
import com.dalneria.casino.HomeFragment;
import com.dalneria.casino.databinding.FragmentHomeBinding;
import com.dalneria.crash.MonitoringAttributeManager;
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider;
import com.dalneria.domain.rsieventbus.HandleRSIEventUseCase;
import com.dalneria.portallogs.domain.usecases.UpdateDBLogsCageUseCase;

import java.lang.ref.WeakReference;

import app.uicommand.SendUiCommandUseCase;
import javax.inject.Provider;
import app.configuration.ConfigurationRepository;
import configusecases.GetBaseUrlUseCase;
import app.session.UserSessionDataSource;
import app.session.WebSessionStateDataCache;

public final class WebViewHandler_Factory {
  /**
   * Each provider is read only inside get, once per call. Whether a provider returns a new object
   * or a shared one each time depends on how it was bound, not on this class.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<PrefsBase> prefsProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider;

  private final Provider<FirstOpenEvents> appStartAnalyticsProvider;

  private final Provider<GameEvents> appEventsAnalyticsProvider;

  private final Provider<UserLoginTracker> mainAnalyticsProvider;

  private final Provider<BiometricsEvents> biometricAnalyticsProvider;

  private final Provider<HandleRSIEventUseCase> handleRSIEventUseCaseProvider;

  private final Provider<UpdateDBLogsCageUseCase> updateDBLogsUseCaseProvider;

  private final Provider<PortalEventSender> publishEventUseCaseProvider;

  private final Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider;

  private final Provider<DatadogConfigurator> datadogConfiguratorProvider;

  private final Provider<UserSessionDataSource> userSessionInfoProvider;

  private final Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider;

  private final Provider<AppDeviceProvider> appDeviceProvider;

  private final Provider<NavigationBarEvents> topBarAnalyticsProvider;

  private final Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider;

  /**
   * Stores each provider without calling it, so building this factory never triggers creation of
   * any dependency. This parameter order is the order that create must pass the providers in.
   */
  public WebViewHandler_Factory(Provider<Logger> loggerProvider,
      Provider<PrefsBase> prefsProvider, Provider<StringRepository> stringRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider,
      Provider<FirstOpenEvents> appStartAnalyticsProvider,
      Provider<GameEvents> appEventsAnalyticsProvider,
      Provider<UserLoginTracker> mainAnalyticsProvider,
      Provider<BiometricsEvents> biometricAnalyticsProvider,
      Provider<HandleRSIEventUseCase> handleRSIEventUseCaseProvider,
      Provider<UpdateDBLogsCageUseCase> updateDBLogsUseCaseProvider,
      Provider<PortalEventSender> publishEventUseCaseProvider,
      Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider,
      Provider<DatadogConfigurator> datadogConfiguratorProvider,
      Provider<UserSessionDataSource> userSessionInfoProvider,
      Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider,
      Provider<AppDeviceProvider> appDeviceProvider,
      Provider<NavigationBarEvents> topBarAnalyticsProvider,
      Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider) {
    // These are plain assignments with no null checks. A null provider therefore surfaces as a
    // NullPointerException at the first get call, not here.
    this.loggerProvider = loggerProvider;
    this.prefsProvider = prefsProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.getBaseUrlUseCaseProvider = getBaseUrlUseCaseProvider;
    this.appStartAnalyticsProvider = appStartAnalyticsProvider;
    this.appEventsAnalyticsProvider = appEventsAnalyticsProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.biometricAnalyticsProvider = biometricAnalyticsProvider;
    this.handleRSIEventUseCaseProvider = handleRSIEventUseCaseProvider;
    this.updateDBLogsUseCaseProvider = updateDBLogsUseCaseProvider;
    this.publishEventUseCaseProvider = publishEventUseCaseProvider;
    this.monitoringAttributeManagerProvider = monitoringAttributeManagerProvider;
    this.datadogConfiguratorProvider = datadogConfiguratorProvider;
    this.userSessionInfoProvider = userSessionInfoProvider;
    this.webSessionStateDataCacheProvider = webSessionStateDataCacheProvider;
    this.appDeviceProvider = appDeviceProvider;
    this.topBarAnalyticsProvider = topBarAnalyticsProvider;
    this.sendUiCommandUseCaseProvider = sendUiCommandUseCaseProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor. It forwards the nineteen providers
   * by position, so a new dependency must be added at matching positions in this parameter list,
   * this constructor call and the constructor.
   */
  public static WebViewHandler_Factory create(Provider<Logger> loggerProvider,
      Provider<PrefsBase> prefsProvider, Provider<StringRepository> stringRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider,
      Provider<FirstOpenEvents> appStartAnalyticsProvider,
      Provider<GameEvents> appEventsAnalyticsProvider,
      Provider<UserLoginTracker> mainAnalyticsProvider,
      Provider<BiometricsEvents> biometricAnalyticsProvider,
      Provider<HandleRSIEventUseCase> handleRSIEventUseCaseProvider,
      Provider<UpdateDBLogsCageUseCase> updateDBLogsUseCaseProvider,
      Provider<PortalEventSender> publishEventUseCaseProvider,
      Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider,
      Provider<DatadogConfigurator> datadogConfiguratorProvider,
      Provider<UserSessionDataSource> userSessionInfoProvider,
      Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider,
      Provider<AppDeviceProvider> appDeviceProvider,
      Provider<NavigationBarEvents> topBarAnalyticsProvider,
      Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider) {
    // Returns a new factory on every call with nothing cached, so two create calls give two
    // independent factories that share the same provider objects.
    return new WebViewHandler_Factory(loggerProvider, prefsProvider, stringRepositoryProvider, configurationRepositoryProvider, getBaseUrlUseCaseProvider, appStartAnalyticsProvider, appEventsAnalyticsProvider, mainAnalyticsProvider, biometricAnalyticsProvider, handleRSIEventUseCaseProvider, updateDBLogsUseCaseProvider, publishEventUseCaseProvider, monitoringAttributeManagerProvider, datadogConfiguratorProvider, userSessionInfoProvider, webSessionStateDataCacheProvider, appDeviceProvider, topBarAnalyticsProvider, sendUiCommandUseCaseProvider);
  }

  /**
   * Creates the handler directly from already-resolved values, with no providers involved.
   * Arguments reach WebViewHandler's constructor purely by position, so this order must track that
   * constructor exactly: the three call-site values first, then the nineteen dependencies in the
   * same order as the fields.
   */
  public static WebViewHandler newInstance(WeakReference<HomeFragment> homeFragment,
      WeakReference<FragmentHomeBinding> homeFragmentBindingReference, WebView webView,
      Logger logger, PrefsBase prefs, StringRepository stringRepository,
      ConfigurationRepository configurationRepository, GetBaseUrlUseCase getBaseUrlUseCase,
      FirstOpenEvents appStartAnalytics, GameEvents appEventsAnalytics,
      UserLoginTracker mainAnalytics, BiometricsEvents biometricAnalytics,
      HandleRSIEventUseCase handleRSIEventUseCase, UpdateDBLogsCageUseCase updateDBLogsUseCase,
      PortalEventSender publishEventUseCase, MonitoringAttributeManager monitoringAttributeManager,
      DatadogConfigurator datadogConfigurator, UserSessionDataSource userSessionInfo,
      WebSessionStateDataCache webSessionStateDataCache, AppDeviceProvider appDeviceProvider,
      NavigationBarEvents topBarAnalytics, SendUiCommandUseCase sendUiCommandUseCase) {
    // Null weak references or a null WebView are passed on here with no check.
    return new WebViewHandler(homeFragment, homeFragmentBindingReference, webView, logger, prefs, stringRepository, configurationRepository, getBaseUrlUseCase, appStartAnalytics, appEventsAnalytics, mainAnalytics, biometricAnalytics, handleRSIEventUseCase, updateDBLogsUseCase, publishEventUseCase, monitoringAttributeManager, datadogConfigurator, userSessionInfo, webSessionStateDataCache, appDeviceProvider, topBarAnalytics, sendUiCommandUseCase);
  }

  /**
   * This is not an override of Provider.get: the class implements no interface, and the method
   * needs the three call-site values. Each call invokes all nineteen provider get methods in field
   * order before construction, so two calls make 38 provider calls. An exception from any provider
   * stops the call before a WebViewHandler is built.
   */
  public WebViewHandler get(WeakReference<HomeFragment> homeFragment,
      WeakReference<FragmentHomeBinding> homeFragmentBindingReference, WebView webView) {
    // The weak references are handed over as given. No check is made here on whether their
    // referents have already been cleared.
    return newInstance(homeFragment, homeFragmentBindingReference, webView, loggerProvider.get(), prefsProvider.get(), stringRepositoryProvider.get(), configurationRepositoryProvider.get(), getBaseUrlUseCaseProvider.get(), appStartAnalyticsProvider.get(), appEventsAnalyticsProvider.get(), mainAnalyticsProvider.get(), biometricAnalyticsProvider.get(), handleRSIEventUseCaseProvider.get(), updateDBLogsUseCaseProvider.get(), publishEventUseCaseProvider.get(), monitoringAttributeManagerProvider.get(), datadogConfiguratorProvider.get(), userSessionInfoProvider.get(), webSessionStateDataCacheProvider.get(), appDeviceProvider.get(), topBarAnalyticsProvider.get(), sendUiCommandUseCaseProvider.get());
  }
}
