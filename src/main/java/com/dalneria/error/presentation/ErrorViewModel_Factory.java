package com.dalneria.error.presentation;

import androidx.lifecycle.SavedStateHandle;

import app.strings.StringRepository;

import app.connection.ConnectionMonitor;

import u9.SendUiCommandUseCase;

import ud.Provider2;

import w9.GetSupportUrlUseCase;

import app.analytics2.ErrorScreenAnalytics;

import z9.WebSessionStateDataCache;

/**
 * Supplies ErrorViewModel with nine dependencies and builds a new view model on every get call.
 */
public final class ErrorViewModel_Factory implements Provider2<ErrorViewModel> {
  private final Provider2<GetSupportUrlUseCase> getSupportUrlUseCaseProvider;

  private final Provider2<SendUiCommandUseCase> sendUiCommandUseCaseProvider;

  private final Provider2<ConnectionMonitor> connectionStateTrackerProvider;

  private final Provider2<ErrorScreenAnalytics> errorAnalyticsProvider;

  private final Provider2<WebSessionStateDataCache> webSessionDataCacheProvider;

  /**
   * Injected as a factory because each ErrorScreenDecorator needs its own ErrorScreenArgs, which
   * only the caller of create can supply.
   */
  private final Provider2<ErrorScreenDecorator.ErrorScreenDecoratorFactory> errorScreenDecoratorFactoryProvider;

  private final Provider2<ErrorReasonDelegate> errorReasonDelegateProvider;

  private final Provider2<StringRepository> stringRepositoryProvider;

  /**
   * A SavedStateHandle belongs to a single view model, so this provider is asked again on every
   * get rather than shared.
   */
  private final Provider2<SavedStateHandle> stateProvider;

  /**
   * Parameter order matches ErrorViewModel's constructor. The fields, create, get and newInstance
   * all repeat it and must change together.
   */
  public ErrorViewModel_Factory(Provider2<GetSupportUrlUseCase> getSupportUrlUseCaseProvider,
      Provider2<SendUiCommandUseCase> sendUiCommandUseCaseProvider,
      Provider2<ConnectionMonitor> connectionStateTrackerProvider,
      Provider2<ErrorScreenAnalytics> errorAnalyticsProvider,
      Provider2<WebSessionStateDataCache> webSessionDataCacheProvider,
      Provider2<ErrorScreenDecorator.ErrorScreenDecoratorFactory> errorScreenDecoratorFactoryProvider,
      Provider2<ErrorReasonDelegate> errorReasonDelegateProvider,
      Provider2<StringRepository> stringRepositoryProvider,
      Provider2<SavedStateHandle> stateProvider) {
    this.getSupportUrlUseCaseProvider = getSupportUrlUseCaseProvider;
    this.sendUiCommandUseCaseProvider = sendUiCommandUseCaseProvider;
    this.connectionStateTrackerProvider = connectionStateTrackerProvider;
    this.errorAnalyticsProvider = errorAnalyticsProvider;
    this.webSessionDataCacheProvider = webSessionDataCacheProvider;
    this.errorScreenDecoratorFactoryProvider = errorScreenDecoratorFactoryProvider;
    this.errorReasonDelegateProvider = errorReasonDelegateProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ErrorViewModel get() {
    // Each provider is called exactly once per get, in constructor order.
    return newInstance(getSupportUrlUseCaseProvider.get(), sendUiCommandUseCaseProvider.get(), connectionStateTrackerProvider.get(), errorAnalyticsProvider.get(), webSessionDataCacheProvider.get(), errorScreenDecoratorFactoryProvider.get(), errorReasonDelegateProvider.get(), stringRepositoryProvider.get(), stateProvider.get());
  }

  public static ErrorViewModel_Factory create(
      Provider2<GetSupportUrlUseCase> getSupportUrlUseCaseProvider,
      Provider2<SendUiCommandUseCase> sendUiCommandUseCaseProvider,
      Provider2<ConnectionMonitor> connectionStateTrackerProvider,
      Provider2<ErrorScreenAnalytics> errorAnalyticsProvider,
      Provider2<WebSessionStateDataCache> webSessionDataCacheProvider,
      Provider2<ErrorScreenDecorator.ErrorScreenDecoratorFactory> errorScreenDecoratorFactoryProvider,
      Provider2<ErrorReasonDelegate> errorReasonDelegateProvider,
      Provider2<StringRepository> stringRepositoryProvider,
      Provider2<SavedStateHandle> stateProvider) {
    return new ErrorViewModel_Factory(getSupportUrlUseCaseProvider, sendUiCommandUseCaseProvider, connectionStateTrackerProvider, errorAnalyticsProvider, webSessionDataCacheProvider, errorScreenDecoratorFactoryProvider, errorReasonDelegateProvider, stringRepositoryProvider, stateProvider);
  }

  public static ErrorViewModel newInstance(GetSupportUrlUseCase getSupportUrlUseCase,
      SendUiCommandUseCase sendUiCommandUseCase, ConnectionMonitor connectionStateTracker,
      ErrorScreenAnalytics errorAnalytics, WebSessionStateDataCache webSessionDataCache,
      ErrorScreenDecorator.ErrorScreenDecoratorFactory errorScreenDecoratorFactory,
      ErrorReasonDelegate errorReasonDelegate, StringRepository stringRepository,
      SavedStateHandle state) {
    return new ErrorViewModel(getSupportUrlUseCase, sendUiCommandUseCase, connectionStateTracker, errorAnalytics, webSessionDataCache, errorScreenDecoratorFactory, errorReasonDelegate, stringRepository, state);
  }
}
