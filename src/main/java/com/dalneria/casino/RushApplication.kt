package com.dalneria.casino

import androidx.work.Configuration
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import app.prefs2.PrefsBase
import app.strings.StringRepository
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.HiltAndroidApp
import app.session.UserSessionDataSource
import javax.inject.Inject

/**
 * The application: builds the Hilt component (Hilt_RushApplication), gives WorkManager the
 * workers' factory, and starts the push library, Adjust, the monitoring and the remote flags.
 */
@HiltAndroidApp
open class RushApplication : Hilt_RushApplication(), Configuration.Provider {

    @Inject
    lateinit var adjustConfigurator: AdjustConfigurator

    @Inject
    lateinit var datadogConfigurator: DatadogConfigurator

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var keyValueStorage: PrefsBase

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var stringRepository: StringRepository

    @Inject
    lateinit var userSessionDataCache: UserSessionDataSource

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    @Inject
    lateinit var xtremepushConfigurator: XtremepushConfigurator

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Hilt_RushApplication injects the fields here.
        super.onCreate()
        xtremepushConfigurator.create(this)
        adjustConfigurator.create(this)
        registerActivityLifecycleCallbacks(AdjustConfigurator.AdjustLifecycleCallbacks())
        // Datadog starts with the activated remote flags (sample rate, crash reports).
        firebaseRemoteConfig.fetchAndActivate {
            datadogConfigurator.initialize()
            logger.log(LogLevel.Debug, LogTag.CONFIG, "Remote flags activated")
        }
    }
}
