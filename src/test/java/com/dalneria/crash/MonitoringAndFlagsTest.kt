package com.dalneria.crash

import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.casino.DatadogConfigurator
import com.dalneria.di.UtilsModule
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalneria.testing.StubWiring
import monitoring.CrashKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Monitoring and flags (F5): the remote flags' defaults (R.xml.remote_config_defaults) and page changes reach the crash keys. */
@RunWith(RobolectricTestRunner::class)
class MonitoringAndFlagsTest {
    @Test
    fun remoteFlagDefaultsAndPageChangesReachTheCrashKeys() {
        val context = RuntimeEnvironment.getApplication()
        StubWiring.firebase(context)
        val flags = FirebaseRemoteConfig()
        // the defaults are set asynchronously
        StubWiring.await { flags.isCasinoWidgetsEnabled.takeIf { it } }
        val device = UtilsModule().provideAppDeviceProvider(context)

        DatadogConfigurator(context, flags, device, BuildConfigProvider()).initialize()
        val monitoring = MonitoringAttributeManager(device, context)
        monitoring.activePage = "casino"
        monitoring.activePage = "sportsbook"

        assertEquals(false, flags.isForceUpgradeScreenEnabled)
        assertEquals(100f, CrashKeys.attributes["rum_sampling_rate"])
        assertEquals(true, CrashKeys.attributes["crash_reports_enabled"])
        assertEquals("casino", CrashKeys.attributes["previous_page"])
        assertEquals("sportsbook", CrashKeys.attributes["active_page"])
    }
}
