/*
 * Builds SelectCageViewModel instances from fifteen dependencies. The constructor and create only
 * store one javax.inject.Provider per dependency. get resolves all fifteen on each call and passes
 * them to newInstance, which calls the view model constructor. The field list, the get call and
 * the newInstance parameters line up position by position, so adding, removing or reordering a
 * constructor argument means changing all three together, along with the constructor and create.
 */
package com.dalneria.selectcage.presentation;

import app.analytics2.DefaultParamsTracker;
import app.analytics2.JurisdictionEvents;

import app.connection.ConnectionMonitor;

import app.logging.Logger;

import app.strings.StringRepository;

import com.dalneria.core.model.AppBrand;
import com.dalneria.crash.MonitoringAttributeManager;
import com.dalneria.domain.prefill.ClearPrefillParamsUseCase;
import com.dalneria.domain.usecases.GetUiCommandUseCase;
import com.dalneria.navigation.usecases.ClearNavigationItemsCacheUseCase;
import com.dalneria.portallogs.domain.usecases.UpdateDBLogsCageUseCase;
import com.dalneria.selectcage.domain.UpdateCageCodeUseCase;

import javax.inject.Provider;

import configusecases.FetchCagesUseCase;
import configusecases.GetCageKeyUseCase;
import configusecases.RollbackCageKeyUseCase;

public final class SelectCageViewModel_Factory implements Provider<SelectCageViewModel> {
  private final Provider<UpdateCageCodeUseCase> updateCageCodeUseCaseProvider;

  private final Provider<ClearNavigationItemsCacheUseCase> clearNavigationItemsCacheUseCaseProvider;

  private final Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider;

  private final Provider<RollbackCageKeyUseCase> rollbackCageKeyUseCaseProvider;

  private final Provider<ClearPrefillParamsUseCase> clearPrefillParamsUseCaseProvider;

  /**
   * The ConnectionMonitor provider feeds the connectionStateTracker argument.
   */
  private final Provider<ConnectionMonitor> connectionStateTrackerProvider;

  private final Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider;

  /**
   * Supplies the UpdateDBLogsCageUseCase passed as the updateDBLogsUseCase argument.
   */
  private final Provider<UpdateDBLogsCageUseCase> updateDBLogsUseCaseProvider;

  /**
   * Supplies the JurisdictionEvents object passed as the jurisdictionAnalytics argument.
   */
  private final Provider<JurisdictionEvents> jurisdictionAnalyticsProvider;

  private final Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FetchCagesUseCase> fetchCagesUseCaseProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  /**
   * Supplies the DefaultParamsTracker passed as the singleAppAnalytics argument.
   */
  private final Provider<DefaultParamsTracker> singleAppAnalyticsProvider;

  /**
   * The brand is injected like any other dependency, so the view model gets whatever AppBrand the
   * binding supplies when it is built.
   */
  private final Provider<AppBrand> brandProvider;

  public SelectCageViewModel_Factory(Provider<UpdateCageCodeUseCase> updateCageCodeUseCaseProvider,
      Provider<ClearNavigationItemsCacheUseCase> clearNavigationItemsCacheUseCaseProvider,
      Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider,
      Provider<RollbackCageKeyUseCase> rollbackCageKeyUseCaseProvider,
      Provider<ClearPrefillParamsUseCase> clearPrefillParamsUseCaseProvider,
      Provider<ConnectionMonitor> connectionStateTrackerProvider,
      Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider,
      Provider<UpdateDBLogsCageUseCase> updateDBLogsUseCaseProvider,
      Provider<JurisdictionEvents> jurisdictionAnalyticsProvider,
      Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider,
      Provider<Logger> loggerProvider, Provider<FetchCagesUseCase> fetchCagesUseCaseProvider,
      Provider<StringRepository> stringRepositoryProvider,
      Provider<DefaultParamsTracker> singleAppAnalyticsProvider, Provider<AppBrand> brandProvider) {
    this.updateCageCodeUseCaseProvider = updateCageCodeUseCaseProvider;
    this.clearNavigationItemsCacheUseCaseProvider = clearNavigationItemsCacheUseCaseProvider;
    this.getCageKeyUseCaseProvider = getCageKeyUseCaseProvider;
    this.rollbackCageKeyUseCaseProvider = rollbackCageKeyUseCaseProvider;
    this.clearPrefillParamsUseCaseProvider = clearPrefillParamsUseCaseProvider;
    this.connectionStateTrackerProvider = connectionStateTrackerProvider;
    this.getUiCommandUseCaseProvider = getUiCommandUseCaseProvider;
    this.updateDBLogsUseCaseProvider = updateDBLogsUseCaseProvider;
    this.jurisdictionAnalyticsProvider = jurisdictionAnalyticsProvider;
    this.monitoringAttributeManagerProvider = monitoringAttributeManagerProvider;
    this.loggerProvider = loggerProvider;
    this.fetchCagesUseCaseProvider = fetchCagesUseCaseProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.singleAppAnalyticsProvider = singleAppAnalyticsProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public SelectCageViewModel get() {
    // All fifteen providers are asked in the listed order, and each call returns a new view model.
    // If a provider throws, the providers after it are not queried and no view model is built.
    return newInstance(updateCageCodeUseCaseProvider.get(), clearNavigationItemsCacheUseCaseProvider.get(), getCageKeyUseCaseProvider.get(), rollbackCageKeyUseCaseProvider.get(), clearPrefillParamsUseCaseProvider.get(), connectionStateTrackerProvider.get(), getUiCommandUseCaseProvider.get(), updateDBLogsUseCaseProvider.get(), jurisdictionAnalyticsProvider.get(), monitoringAttributeManagerProvider.get(), loggerProvider.get(), fetchCagesUseCaseProvider.get(), stringRepositoryProvider.get(), singleAppAnalyticsProvider.get(), brandProvider.get());
  }

  public static SelectCageViewModel_Factory create(
      Provider<UpdateCageCodeUseCase> updateCageCodeUseCaseProvider,
      Provider<ClearNavigationItemsCacheUseCase> clearNavigationItemsCacheUseCaseProvider,
      Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider,
      Provider<RollbackCageKeyUseCase> rollbackCageKeyUseCaseProvider,
      Provider<ClearPrefillParamsUseCase> clearPrefillParamsUseCaseProvider,
      Provider<ConnectionMonitor> connectionStateTrackerProvider,
      Provider<GetUiCommandUseCase> getUiCommandUseCaseProvider,
      Provider<UpdateDBLogsCageUseCase> updateDBLogsUseCaseProvider,
      Provider<JurisdictionEvents> jurisdictionAnalyticsProvider,
      Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider,
      Provider<Logger> loggerProvider, Provider<FetchCagesUseCase> fetchCagesUseCaseProvider,
      Provider<StringRepository> stringRepositoryProvider,
      Provider<DefaultParamsTracker> singleAppAnalyticsProvider, Provider<AppBrand> brandProvider) {
    // Only wraps the providers; no dependency is resolved until get is called.
    return new SelectCageViewModel_Factory(updateCageCodeUseCaseProvider, clearNavigationItemsCacheUseCaseProvider, getCageKeyUseCaseProvider, rollbackCageKeyUseCaseProvider, clearPrefillParamsUseCaseProvider, connectionStateTrackerProvider, getUiCommandUseCaseProvider, updateDBLogsUseCaseProvider, jurisdictionAnalyticsProvider, monitoringAttributeManagerProvider, loggerProvider, fetchCagesUseCaseProvider, stringRepositoryProvider, singleAppAnalyticsProvider, brandProvider);
  }

  public static SelectCageViewModel newInstance(UpdateCageCodeUseCase updateCageCodeUseCase,
      ClearNavigationItemsCacheUseCase clearNavigationItemsCacheUseCase,
      GetCageKeyUseCase getCageKeyUseCase, RollbackCageKeyUseCase rollbackCageKeyUseCase,
      ClearPrefillParamsUseCase clearPrefillParamsUseCase,
      ConnectionMonitor connectionStateTracker, GetUiCommandUseCase getUiCommandUseCase,
      UpdateDBLogsCageUseCase updateDBLogsUseCase, JurisdictionEvents jurisdictionAnalytics,
      MonitoringAttributeManager monitoringAttributeManager, Logger logger,
      FetchCagesUseCase fetchCagesUseCase, StringRepository stringRepository,
      DefaultParamsTracker singleAppAnalytics, AppBrand brand) {
    // Entry point for a caller that already holds every dependency; no provider is involved.
    // Arguments are passed by position in the same order as the parameters.
    return new SelectCageViewModel(updateCageCodeUseCase, clearNavigationItemsCacheUseCase, getCageKeyUseCase, rollbackCageKeyUseCase, clearPrefillParamsUseCase, connectionStateTracker, getUiCommandUseCase, updateDBLogsUseCase, jurisdictionAnalytics, monitoringAttributeManager, logger, fetchCagesUseCase, stringRepository, singleAppAnalytics, brand);
  }
}
