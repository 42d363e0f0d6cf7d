/*
 * Builds WebBottomSheetViewModel instances for dependency injection. It holds one
 * javax.inject.Provider per constructor argument, and on each get call it pulls a value from every
 * provider and passes them, in a fixed order, to newInstance, which calls the view model
 * constructor. create only wraps five providers into a factory; nothing is resolved until get.
 * newInstance can also be called directly by any caller that already holds the dependencies.
 */
package com.dalneria.presentation.common;

import androidx.lifecycle.SavedStateHandle;

import app.logging.Logger;

import com.dalneria.domain.rsieventbus.HandleRSIEventUseCase;
import com.dalneria.domain.usecases.GetUiCommandUseCase;

import javax.inject.Provider;

import app.portal.PortalEventSender;

public final class WebBottomSheetViewModel_Factory implements Provider<WebBottomSheetViewModel> {
  private final Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider;

  private final Provider<HandleRSIEventUseCase> handleRSIEventUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the PortalEventSender that is passed as the publishEventUseCase constructor argument.
   */
  private final Provider<PortalEventSender> publishEventUseCaseProvider;

  private final Provider<SavedStateHandle> stateProvider;

  public WebBottomSheetViewModel_Factory(
      Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider,
      Provider<HandleRSIEventUseCase> handleRSIEventUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<PortalEventSender> publishEventUseCaseProvider,
      Provider<SavedStateHandle> stateProvider) {
    this.getUiCommandUseCaseProvider = getUiCommandUseCaseProvider;
    this.handleRSIEventUseCaseProvider = handleRSIEventUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.publishEventUseCaseProvider = publishEventUseCaseProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public WebBottomSheetViewModel get() {
    // Every call asks each provider again and returns a new view model. Whether a dependency is
    // shared between view models depends on how its provider is scoped. The argument order must
    // match newInstance's parameter list.
    return newInstance(getUiCommandUseCaseProvider.get(), handleRSIEventUseCaseProvider.get(), loggerProvider.get(), publishEventUseCaseProvider.get(), stateProvider.get());
  }

  public static WebBottomSheetViewModel_Factory create(
      Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider,
      Provider<HandleRSIEventUseCase> handleRSIEventUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<PortalEventSender> publishEventUseCaseProvider,
      Provider<SavedStateHandle> stateProvider) {
    return new WebBottomSheetViewModel_Factory(getUiCommandUseCaseProvider, handleRSIEventUseCaseProvider, loggerProvider, publishEventUseCaseProvider, stateProvider);
  }

  public static WebBottomSheetViewModel newInstance(GetUiCommandUseCase getUiCommandUseCase,
      HandleRSIEventUseCase handleRSIEventUseCase, Logger logger,
      PortalEventSender publishEventUseCase, SavedStateHandle state) {
    // Passes the arguments by position, so this order has to follow the WebBottomSheetViewModel
    // constructor exactly.
    return new WebBottomSheetViewModel(getUiCommandUseCase, handleRSIEventUseCase, logger, publishEventUseCase, state);
  }
}
