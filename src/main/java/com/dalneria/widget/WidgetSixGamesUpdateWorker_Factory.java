/*
 * Creates WidgetSixGamesUpdateWorker instances by pairing the Context and WorkerParameters
 * supplied at start time with five use cases drawn from providers stored at construction. Neither
 * the constructor nor the static create calls any provider; fetching happens only inside get. Each
 * get call asks every provider for one instance and hands all seven values to newInstance, which
 * invokes the worker constructor directly, so callers holding resolved dependencies can use
 * newInstance without this factory.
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

public final class WidgetSixGamesUpdateWorker_Factory {
  private final Provider<IsCasinoJurisdictionUseCase> isCasinoJurisdictionUseCaseProvider;

  private final Provider<GetNewGamesUseCase> getNewGamesUseCaseProvider;

  private final Provider<GetGameImageUrlUseCase> getGameImageUrlUseCaseProvider;

  private final Provider<LoadImageUseCase> loadImageUseCaseProvider;

  private final Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider;

  /**
   * Keeps the providers as they are; no provider is called during construction.
   */
  public WidgetSixGamesUpdateWorker_Factory(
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

  public static WidgetSixGamesUpdateWorker_Factory create(
      Provider<IsCasinoJurisdictionUseCase> isCasinoJurisdictionUseCaseProvider,
      Provider<GetNewGamesUseCase> getNewGamesUseCaseProvider,
      Provider<GetGameImageUrlUseCase> getGameImageUrlUseCaseProvider,
      Provider<LoadImageUseCase> loadImageUseCaseProvider,
      Provider<GetPortalUrlUseCase> getPortalUrlUseCaseProvider) {
    return new WidgetSixGamesUpdateWorker_Factory(isCasinoJurisdictionUseCaseProvider, getNewGamesUseCaseProvider, getGameImageUrlUseCaseProvider, loadImageUseCaseProvider, getPortalUrlUseCaseProvider);
  }

  /**
   * Parameter order mirrors the worker constructor: context, parameters, then jurisdiction, new
   * games, image URL, image loading and portal URL use cases.
   */
  public static WidgetSixGamesUpdateWorker newInstance(Context appContext, WorkerParameters params,
      IsCasinoJurisdictionUseCase isCasinoJurisdictionUseCase,
      GetNewGamesUseCase getNewGamesUseCase, GetGameImageUrlUseCase getGameImageUrlUseCase,
      LoadImageUseCase loadImageUseCase, GetPortalUrlUseCase getPortalUrlUseCase) {
    return new WidgetSixGamesUpdateWorker(appContext, params, isCasinoJurisdictionUseCase, getNewGamesUseCase, getGameImageUrlUseCase, loadImageUseCase, getPortalUrlUseCase);
  }

  public WidgetSixGamesUpdateWorker get(Context appContext, WorkerParameters params) {
    // One get per provider per worker; instance sharing between workers follows from how each
    // provider is bound, not from this method.
    return newInstance(appContext, params, isCasinoJurisdictionUseCaseProvider.get(), getNewGamesUseCaseProvider.get(), getGameImageUrlUseCaseProvider.get(), loadImageUseCaseProvider.get(), getPortalUrlUseCaseProvider.get());
  }
}
