package com.cyroro.velvetec.presentation

import app.analytics2.GeoLocationEvents
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.bridge.DynamicNextBy
import com.cyroro.data.network.model.GeoPackageRequest
import app.configuration.ConfigurationServiceFactory
import app.connection.ConnectionMonitor
import app.gameservice.GameServiceProvider
import velvetec.ConfigurationConsumer
import velvetec.ConfigurationErrorConsumer
import velvetec.service.VelveTecCallback
import velvetec.service.GeoLocateResultConsumer
import velvetec.service.InjectableService
import velvetec.service.MultiCallback
import velvetec.service.RecheckListener
import velvetec.service.ScheduledCheckConsumer
import velvetec.service.ScheduledRecheckConsumer
import geolocation.ErrorConsumer
import georequest.GeolocationRequestFunction
import app.logging.LogLevel2 as LogLevel
import app.rx2.Schedulers
import app.session.UserSessionDataSource
import app.strings.StringRepository
import app.technicalerror.VelveTecErrorReporter
import app.technicalerror.TechnicalErrorLogConsumer
import app.time2.TimeOffset
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.disposables.CompositeDisposable
import app.disposables.Disposable
import java.util.ArrayList
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Checks stop when the user is logged out. Rechecks are throttled using a history of the requests
 * made in the last two minutes.
 */
class VelveTecService : InjectableService() {

    companion object {
        const val ZERO = 0
    }

    var logger: VelveTecCallback? = null
    var geoDataSource: RecheckListener? = null
    lateinit var locationSource: GeoLocationEvents
    lateinit var geolocationServiceFactory: GameServiceProvider
    lateinit var configurationServiceFactory: ConfigurationServiceFactory
    lateinit var geoPackageSource: VelveTecErrorReporter
    lateinit var deviceSource: StringRepository
    lateinit var networkSource: ConnectionMonitor
    lateinit var userSessionDataSource: UserSessionDataSource
    var started = false
    val disposables = CompositeDisposable()

    val binder = LocalBinder()

    var primaryCheckRef = AtomicReference<Disposable>()
    var supplementaryCheckRef = AtomicReference<Disposable>()
    var geolocationRef = AtomicReference<Disposable>()
    var configRef = AtomicReference<Disposable>()

    /**
     * Both intervals default to 20000 ms (20 s) until something changes them.
     */
    var primaryIntervalMs = 20000L
    var supplementaryIntervalMs = 20000L

    /**
     * Initialised to the service's creation time, so the first interval is measured from then.
     */
    var primaryLastCheck = Date()
    var supplementaryLastCheck = Date()

    var results: List<DynamicNextBy> = listOf()

    var requestTimes = RequestTimeHistory()

    inner class LocalBinder : Binder()

    inner class RequestTimeHistory {
        var requests: ArrayList<RequestTime> = ArrayList()

        // Keeps only the requests made within the last two minutes
        fun prune() {
            val now = System.currentTimeMillis()
            val result = ArrayList<RequestTime>()

            requests.forEach {
                if (now - it.time < 120000) {
                    result.add(it)
                }
            }
            requests = result.toMutableList() as ArrayList<RequestTime>
        }
    }

    data class RequestTime(val time: Long)

    /**
     * Schedules a recheck when the time left in the current interval is at most [delay], waiting
     * longer while the request history within the last two minutes is full. Stops the scheduled
     * checks when the user is not logged in.
     */
    fun scheduleRecheck(delay: Long, supplementary: Boolean) {

        /**
         * Logged-out state ends the cycle: nothing further is scheduled past this return.
         */
        if (!userSessionDataSource.isLoggedIn()) {
            logger?.log(
                LogLevel.Debug,
                "Scheduled geolocation recheck stopped - user not logged in (${if (supplementary) "SUPPLEMENTARY" else "PRIMARY"})"
            )
            (primaryCheckRef as Disposable).dispose()
            (supplementaryCheckRef as Disposable).dispose()
            return
        }

        val last = if (supplementary) supplementaryLastCheck.time else primaryLastCheck.time
        val interval = if (supplementary) supplementaryIntervalMs else primaryIntervalMs

        /**
         * Interval math uses TimeOffset.now(), while request history uses
         * System.currentTimeMillis(); keep each comparison on one clock.
         */
        val now = TimeOffset.now()

        val amount = last - interval - now.time
        /**
         * Nothing is scheduled when amount exceeds delay.
         */
        if (amount <= delay) {
            // Prune first so the size check below counts only requests from the last two minutes.
            requestTimes.prune()
            // Only a history of exactly four entries adds a throttle; any other size adds nothing.
            val throttle = when (requestTimes.requests.size) {
                4 -> {
                    // Remaining part of two minutes since the newest request, e.g. newest 30000 ms
                    // ago gives 120000 - 30000 = 90000 ms extra.
                    val throttleAmount = 120000 - (System.currentTimeMillis() - requestTimes.requests.last().time)
                    throttleAmount
                }
                else -> 0L
            }

            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.b
            // Fail fast with a clear message before building the delayed recheck.
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            val recheck = jd.c(jd.e_2(amount + throttle, unit, scheduler), AndroidSchedulers.a())
            val observer = ed.d_2(ScheduledRecheckConsumer(this, supplementary), MultiCallback(0))
            recheck.a(observer)
            disposables.c(observer)
        }
    }

    /**
     * Pruning before adding keeps the history limited to the last two minutes.
     */
    fun recordRequest() {
        requestTimes.prune()
        requestTimes.requests.add(RequestTime(System.currentTimeMillis()))
    }

    // Requests a geolocation packet and delivers the result on the main thread
    fun requestGeolocation(authToken: String, requestModel: GeoPackageRequest, supplementary: Boolean): ed.f_2<*> {
        val observable = geolocationServiceFactory
            .observeGeolocationService()
            .d(GeolocationRequestFunction(authToken, requestModel, 6))
            .g(Schedulers.c_4)
            .e(AndroidSchedulers.a())
        val pair = ed.f_2(
            GeoLocateResultConsumer(this, supplementary),
            ErrorConsumer(1, this, supplementary)
        )
        observable.c(pair)
        // Returned so the caller can stop this request; it is not added to disposables here.
        return pair
    }

    // Runs a check every [delayInMillis] milliseconds and delivers it on the main thread
    fun startPeriodicChecks(
        delayInMillis: Long,
        supplementary: Boolean
    ): md.c<*> {
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.b
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Negative delays are clamped to zero for both arguments.
        val checks = gd.s_2(
            Math.max(0L, delayInMillis),
            Math.max(0L, delayInMillis),
            unit,
            scheduler
        )
            .e(scheduler)
            .b(AndroidSchedulers.a())
        val consumer = md.c(
            ScheduledCheckConsumer(this, supplementary, delayInMillis),
            TechnicalErrorLogConsumer(2),
            cd.a_2.b
        )
        checks.c(consumer)
        // Returned so the caller can stop these checks; it is not added to disposables here.
        return consumer
    }

    override fun onCreate() {
        super.onCreate()

        val observable = configurationServiceFactory.observeConfigurationService()
            .e(AndroidSchedulers.a())
            .g(Schedulers.c_4)
        val observer = ed.f_2(ConfigurationConsumer(this, 0), ConfigurationErrorConsumer(this, 0))
        observable.c(observer)
        disposables.c(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
        // Listeners are cleared so the destroyed service holds no reference to them.
        logger = null
        geoDataSource = null
    }

    /**
     * Returns the binder for clients of this service.
     */
    override fun onBind(intent: Intent?): IBinder {
        // Every client gets the same binder instance.
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }
}
