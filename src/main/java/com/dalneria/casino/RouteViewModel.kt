/*
 * Decides where the splash goes next and records app-start analytics. The fragment calls onStart
 * on each start, and calls openScreen once its update check is done. openScreen asks
 * NeedToSelectCageUseCase and publishes a Navigation value that the fragment observes.
 */
package com.dalneria.casino

import app.analytics2.FirstOpenEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalneria.core.base.BaseViewModel
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import com.dalneria.presentation.extensions.SingleLiveEvent
import com.dalneria.presentation.extensions.asImmutable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.prefs2.PrefsBase
import configusecases.NeedToSelectCageUseCase

@HiltViewModel
class RouteViewModel @Inject constructor(
    private val needToSelectCageUseCase: NeedToSelectCageUseCase,
    private val prefs: PrefsBase,
    private val appStartAnalytics: FirstOpenEvents,
    private val appDeviceProvider: AppDeviceProvider,
) : BaseViewModel() {

    sealed class Navigation {
        object HomeScreen : Navigation()
        object SelectCageScreen : Navigation()
    }

    /**
     * Each call sets the device id user property and tracks an app-open event. A first-open event
     * is added while the "firstrun" preference is true, and also when it is missing, because it is
     * read with a default of true.
     */
    private fun setAnalyticsData() {
        val appDeviceId = appDeviceProvider.getDeviceUuid()
        appStartAnalytics.controller.firebaseTracker.analytics.setUserProperty("device_id", appDeviceId)

        with(appStartAnalytics) {
            controller.track(FirstOpenEvents.AppLifecycleEvent.AppOpenEvent())
            if (prefs.preferences.getBoolean("firstrun", true)) {
                controller.track(FirstOpenEvents.AppLifecycleEvent.FirstOpenEvent())
            }
        }
    }

    fun onStart() {
        setAnalyticsData()
    }

    private val _navigation = SingleLiveEvent<Navigation>()
    /**
     * Only the LiveData type is exposed, so observers can read values but cannot set them.
     */
    val navigation: LiveData<Navigation> = _navigation.asImmutable()

    /**
     * Each call runs the use case again in viewModelScope and posts one value: true leads to
     * SelectCageScreen, false to HomeScreen.
     */
    fun openScreen() {
        viewModelScope.launch {
            val result = needToSelectCageUseCase.execute()
            _navigation.value = if (result) Navigation.SelectCageScreen else Navigation.HomeScreen
        }
    }
}
