/*
 * Builds LogsWorker instances, which need a runtime Context and WorkerParameters alongside an
 * injected SendLogsToThePortalUseCase. Only the use case comes from a provider, and the caller
 * passes the other two to get(). For that reason the class does not implement Provider.
 */
package com.dalneria.portallogs.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dalneria.portallogs.domain.usecases.SendLogsToThePortalUseCase;

import javax.inject.Provider;

public final class LogsWorker_Factory {
  private final Provider<SendLogsToThePortalUseCase> sendLogsToThePortalUseCaseProvider;

  public LogsWorker_Factory(
      Provider<SendLogsToThePortalUseCase> sendLogsToThePortalUseCaseProvider) {
    this.sendLogsToThePortalUseCaseProvider = sendLogsToThePortalUseCaseProvider;
  }

  /**
   * Context and parameters come straight from the caller, while the use case provider is resolved
   * anew on each call.
   */
  public LogsWorker get(Context context, WorkerParameters parameters) {
    return newInstance(context, parameters, sendLogsToThePortalUseCaseProvider.get());
  }

  public static LogsWorker_Factory create(
      Provider<SendLogsToThePortalUseCase> sendLogsToThePortalUseCaseProvider) {
    return new LogsWorker_Factory(sendLogsToThePortalUseCaseProvider);
  }

  public static LogsWorker newInstance(Context appContext, WorkerParameters workerParams,
      SendLogsToThePortalUseCase sendLogsToThePortalUseCase) {
    return new LogsWorker(appContext, workerParams, sendLogsToThePortalUseCase);
  }
}
