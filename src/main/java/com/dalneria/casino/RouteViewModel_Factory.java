/*
 * Builds RouteViewModel from four dependencies, each supplied by its own provider. create stores
 * the providers, and get pulls one value from each in constructor order and passes them to
 * newInstance. newInstance calls the constructor, so every get returns a new view model.
 */
package com.dalneria.casino;

import app.analytics2.FirstOpenEvents;
import configusecases.NeedToSelectCageUseCase;
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider;
import javax.inject.Provider;
import app.prefs2.PrefsBase;

public final class RouteViewModel_Factory implements Provider {
    /**
     * The four providers are held unresolved, and none is asked for a value until get runs.
     */
    private final Provider<NeedToSelectCageUseCase> needToSelectCageUseCaseProvider;
    private final Provider<PrefsBase> prefsProvider;
    private final Provider<FirstOpenEvents> appStartAnalyticsProvider;
    private final Provider<AppDeviceProvider> appDeviceProvider;

    public RouteViewModel_Factory(Provider<NeedToSelectCageUseCase> needToSelectCageUseCaseProvider, Provider<PrefsBase> prefsProvider, Provider<FirstOpenEvents> appStartAnalyticsProvider, Provider<AppDeviceProvider> appDeviceProvider) {
        this.needToSelectCageUseCaseProvider = needToSelectCageUseCaseProvider;
        this.prefsProvider = prefsProvider;
        this.appStartAnalyticsProvider = appStartAnalyticsProvider;
        this.appDeviceProvider = appDeviceProvider;
    }

    @Override
    public RouteViewModel get() {
        // Argument order must match RouteViewModel's constructor: cage-selection use case, prefs,
        // first-open analytics, then device provider. Changing the constructor means changing this
        // line and newInstance together.
        return newInstance(needToSelectCageUseCaseProvider.get(), prefsProvider.get(), appStartAnalyticsProvider.get(), appDeviceProvider.get());
    }

    public static RouteViewModel_Factory create(Provider<NeedToSelectCageUseCase> needToSelectCageUseCaseProvider, Provider<PrefsBase> prefsProvider, Provider<FirstOpenEvents> appStartAnalyticsProvider, Provider<AppDeviceProvider> appDeviceProvider) {
        return new RouteViewModel_Factory(needToSelectCageUseCaseProvider, prefsProvider, appStartAnalyticsProvider, appDeviceProvider);
    }

    public static RouteViewModel newInstance(NeedToSelectCageUseCase needToSelectCageUseCase, PrefsBase prefs, FirstOpenEvents appStartAnalytics, AppDeviceProvider appDeviceProvider) {
        return new RouteViewModel(needToSelectCageUseCase, prefs, appStartAnalytics, appDeviceProvider);
    }
}
