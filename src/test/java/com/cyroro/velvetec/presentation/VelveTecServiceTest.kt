/*
 * Builds the service with a user and a listener that logs the test scheduler's second at each
 * recheck, and routes RxJava's computation timers to that scheduler. Each test feeds a location
 * answer whose nextBy is 100 s ahead, then moves the app's clock and the scheduler on together,
 * one second at a time. The recheck is expected at nextBy less the primary offset.
 */
package com.cyroro.velvetec.presentation

import android.os.Looper
import android.provider.Settings
import app.bridge.DynamicNextBy
import app.bridge.GeoLocationConfiguration
import app.time2.TimeOffset
import com.cyroro.data.network.model.GeoPackageResponse
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sessioncacheimpl.UserSessionDataCacheImpl
import velvetec.service.GeoLocateResultConsumer
import velvetec.service.RecheckListener
import velvetec.service.ResultConsumer
import java.util.Date
import java.util.concurrent.TimeUnit

/** E1 rechecks: one runs when the answer's nextBy less the offset is reached; dynamic rules raise the offset. */
@RunWith(RobolectricTestRunner::class)
class VelveTecServiceTest {
    private val timers = TestScheduler()
    private val rechecks = mutableListOf<Long>()
    private val service = Robolectric.buildService(VelveTecService::class.java).get().apply {
        userInfo = UserSessionDataCacheImpl().apply { setUser("demo_mx", "1001") }
        recheckListener = object : RecheckListener {
            override fun recheck(supplementary: Boolean) {
                rechecks += timers.now(TimeUnit.SECONDS)
            }

            override fun showMessage(s: String) = Unit
        }
    }

    @Before
    fun locationOnAndTimersOnTheTestClock() {
        Settings.Secure.putInt(service.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        // Timers scheduled on the computation scheduler now wait on the test clock, so this must
        // be in place before the answer schedules them.
        RxJavaPlugins.setComputationSchedulerHandler { timers }
    }

    @After
    fun reset() {
        // Both the scheduler handler and the clock offset are static, so they are reset for later
        // tests.
        RxJavaPlugins.reset()
        TimeOffset.hoursOffset = 0.0
    }

    /** Answers with nextBy 100 s ahead, then moves the app's clock and the timers on together, a second at a time. */
    private fun answerAndWait(seconds: Int) {
        val nextBy = Date(TimeOffset.now().time + 100_000)
        GeoLocateResultConsumer(service, false).accept(GeoPackageResponse("OK", nextBy, null, null, emptyList(), emptyList(), false))
        repeat(seconds) {
            // 1/3600 of an hour is one second, which keeps the app's clock in step with the
            // scheduler.
            TimeOffset.hoursOffset += 1 / 3600.0
            timers.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun recheckRunsWhenNextByLessTheCappedOffsetIsReached() {
        answerAndWait(85)

        assertEquals(20_000L, service.primaryOffset)
        // With 100 s to nextBy and a 20 000 ms offset, the recheck comes at 100 − 20 = 80 s,
        // inside the 85 s waited.
        assertEquals(listOf(80L), rechecks)
    }

    @Test
    fun dynamicRuleRaisesTheOffsetSoTheRecheckRunsEarlier() {
        ResultConsumer(service, 0).accept(GeoLocationConfiguration(listOf(DynamicNextBy(60_000, 30_000)), true))
        answerAndWait(85)

        assertEquals(30_000L, service.primaryOffset)
        // The rule raises the offset to 30 000 ms, so the recheck comes at 100 − 30 = 70 s.
        assertEquals(listOf(70L), rechecks)
    }
}
