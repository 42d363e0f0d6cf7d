/*
 * Creates WidgetOneGameUpdateWorker instances from two values that are only known when the worker
 * is started, the Context and WorkerParameters, plus five use cases taken from providers held
 * since construction. The static create and the constructor only store the providers, so no use
 * case is fetched until get runs. get pulls one instance from each provider on every call and
 * passes everything to newInstance, which calls the worker constructor directly; newInstance can
 * therefore also build a worker from dependencies that are already resolved.
 */
package com.dalneria.widget;

import gameusecases.GetGameImageUrlUseCase;
import gameusecases.GetNewGamesUseCase;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dalneria.domain.usecases.LoadImageUseCase;

import javax.inject.Provider;

import configusecases.GetPortalUrlUseCase;
import configusecases.IsCasinoJurisdictionUseCase;

public final class WidgetOneGameUpdateWorker_Factory {
  private final Provider<IsCasinoJurisdictionUseCase> isCasinoJurisdictionUseCaseProvider;

  private final Provider<GetNewGamesUseCase> getNewGamesUseCaseProvider;

  private final Provider<GetGameImageUrlUseCase> getGameImageUrlUseCaseProvider;

  private final Provider<LoadImageUseCase> loadImageUseCaseProvider;

  private final Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public WidgetOneGameUpdateWorker_Factory(
      Provider<IsCasinoJurisdictionUseCase> isCasinoJurisdictionUseCaseProvider,
      Provider<GetNewGamesUseCase> getNewGamesUseCaseProvider,
      Provider<GetGameImageUrlUseCase> getGameImageUrlUseCaseProvider,
      Provider<LoadImageUseCase> loadImageUseCaseProvider,
      Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider) {
    this.isCasinoJurisdictionUseCaseProvider = isCasinoJurisdictionUseCaseProvider;
    this.getNewGamesUseCaseProvider = getNewGamesUseCaseProvider;
    this.getGameImageUrlUseCaseProvider = getGameImageUrlUseCaseProvider;
    this.loadImageUseCaseProvider = loadImageUseCaseProvider;
    this.getPortalUrlUseCaseProvider = getPortalUrlUseCaseProvider;
  }

  public static WidgetOneGameUpdateWorker_Factory create(
      Provider<IsCasinoJurisdictionUseCase> isCasinoJurisdictionUseCaseProvider,
      Provider<GetNewGamesUseCase> getNewGamesUseCaseProvider,
      Provider<GetGameImageUrlUseCase> getGameImageUrlUseCaseProvider,
      Provider<LoadImageUseCase> loadImageUseCaseProvider,
      Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider) {
    return new WidgetOneGameUpdateWorker_Factory(isCasinoJurisdictionUseCaseProvider, getNewGamesUseCaseProvider, getGameImageUrlUseCaseProvider, loadImageUseCaseProvider, getPortalUrlUseCaseProvider);
  }

  /**
   * Argument order must match the worker constructor: context, parameters, then the jurisdiction,
   * new games, image URL, image loading and portal URL use cases.
   */
  public static WidgetOneGameUpdateWorker newInstance(Context appContext, WorkerParameters params,
      IsCasinoJurisdictionUseCase isCasinoJurisdictionUseCase,
      GetNewGamesUseCase getNewGamesUseCase, GetGameImageUrlUseCase getGameImageUrlUseCase,
      LoadImageUseCase loadImageUseCase, GetPortalUrlUseCase getPortalUrlUseCase) {
    return new WidgetOneGameUpdateWorker(appContext, params, isCasinoJurisdictionUseCase, getNewGamesUseCase, getGameImageUrlUseCase, loadImageUseCase, getPortalUrlUseCase);
  }

  public WidgetOneGameUpdateWorker get(Context appContext, WorkerParameters params) {
    // Each provider is called once per worker, so whether two workers share a use case instance
    // depends on how that provider is bound.
    return newInstance(appContext, params, isCasinoJurisdictionUseCaseProvider.get(), getNewGamesUseCaseProvider.get(), getGameImageUrlUseCaseProvider.get(), loadImageUseCaseProvider.get(), getPortalUrlUseCaseProvider.get());
  }
}
