/*
 * Builds ErrorViewModel instances from nine dependencies: a support URL use case, a UI command
 * sender, a connection monitor, error screen analytics, the web session state cache, an
 * ErrorScreenDecoratorFactory, the ErrorReasonDelegate, the string repository and a
 * SavedStateHandle. The constructor and create only keep one provider per dependency. get resolves
 * them all in declaration order and passes them to newInstance, which calls the ErrorViewModel
 * constructor in the same order. The view model receives the decorator factory rather than a
 * decorator, because a decorator needs ErrorScreenArgs that this factory does not have.
 */
package com.dalneria.error.presentation;

import androidx.lifecycle.SavedStateHandle;

import app.strings.StringRepository;

import app.connection.ConnectionMonitor;

import app.uicommand.SendUiCommandUseCase;

import javax.inject.Provider;

import configusecases.GetCageSupportUrlUseCase;

import app.analytics2.ErrorScreenAnalytics;

import app.session.WebSessionStateDataCache;

public final class ErrorViewModel_Factory implements Provider<ErrorViewModel> {
  private final Provider<GetCageSupportUrlUseCase> getSupportUrlUseCaseProvider;

  private final Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider;

  /**
   * Named for a state tracker but typed as ConnectionMonitor; the name only mirrors the
   * constructor parameter.
   */
  private final Provider<ConnectionMonitor> connectionStateTrackerProvider;

  private final Provider<ErrorScreenAnalytics> errorAnalyticsProvider;

  private final Provider<WebSessionStateDataCache> webSessionDataCacheProvider;

  /**
   * Resolves to the ErrorScreenDecoratorFactory interface, for example the Impl that forwards
   * create calls to ErrorScreenDecorator_Factory.
   */
  private final Provider<ErrorScreenDecorator.ErrorScreenDecoratorFactory> errorScreenDecoratorFactoryProvider;

  private final Provider<ErrorReasonDelegate> errorReasonDelegateProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  /**
   * Resolved on each get like the other providers; this factory adds no caching of the handle.
   */
  private final Provider<SavedStateHandle> stateProvider;

  public ErrorViewModel_Factory(Provider<GetCageSupportUrlUseCase> getSupportUrlUseCaseProvider,
      Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider,
      Provider<ConnectionMonitor> connectionStateTrackerProvider,
      Provider<ErrorScreenAnalytics> errorAnalyticsProvider,
      Provider<WebSessionStateDataCache> webSessionDataCacheProvider,
      Provider<ErrorScreenDecorator.ErrorScreenDecoratorFactory> errorScreenDecoratorFactoryProvider,
      Provider<ErrorReasonDelegate> errorReasonDelegateProvider,
      Provider<StringRepository> stringRepositoryProvider,
      Provider<SavedStateHandle> stateProvider) {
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
    // Each provider is asked exactly once per call, left to right; if one throws, the providers
    // after it are not asked and no view model is built.
    return newInstance(getSupportUrlUseCaseProvider.get(), sendUiCommandUseCaseProvider.get(), connectionStateTrackerProvider.get(), errorAnalyticsProvider.get(), webSessionDataCacheProvider.get(), errorScreenDecoratorFactoryProvider.get(), errorReasonDelegateProvider.get(), stringRepositoryProvider.get(), stateProvider.get());
  }

  public static ErrorViewModel_Factory create(
      Provider<GetCageSupportUrlUseCase> getSupportUrlUseCaseProvider,
      Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider,
      Provider<ConnectionMonitor> connectionStateTrackerProvider,
      Provider<ErrorScreenAnalytics> errorAnalyticsProvider,
      Provider<WebSessionStateDataCache> webSessionDataCacheProvider,
      Provider<ErrorScreenDecorator.ErrorScreenDecoratorFactory> errorScreenDecoratorFactoryProvider,
      Provider<ErrorReasonDelegate> errorReasonDelegateProvider,
      Provider<StringRepository> stringRepositoryProvider,
      Provider<SavedStateHandle> stateProvider) {
    return new ErrorViewModel_Factory(getSupportUrlUseCaseProvider, sendUiCommandUseCaseProvider, connectionStateTrackerProvider, errorAnalyticsProvider, webSessionDataCacheProvider, errorScreenDecoratorFactoryProvider, errorReasonDelegateProvider, stringRepositoryProvider, stateProvider);
  }

  /**
   * Lets callers that hold all nine objects build the view model directly, with no providers
   * involved.
   */
  public static ErrorViewModel newInstance(GetCageSupportUrlUseCase getSupportUrlUseCase,
      SendUiCommandUseCase sendUiCommandUseCase, ConnectionMonitor connectionStateTracker,
      ErrorScreenAnalytics errorAnalytics, WebSessionStateDataCache webSessionDataCache,
      ErrorScreenDecorator.ErrorScreenDecoratorFactory errorScreenDecoratorFactory,
      ErrorReasonDelegate errorReasonDelegate, StringRepository stringRepository,
      SavedStateHandle state) {
    return new ErrorViewModel(getSupportUrlUseCase, sendUiCommandUseCase, connectionStateTracker, errorAnalytics, webSessionDataCache, errorScreenDecoratorFactory, errorReasonDelegate, stringRepository, state);
  }
}
