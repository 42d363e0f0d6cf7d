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
import velvetec.service.ResultConsumer as ConfigurationConsumer
import velvetec.service.ErrorConsumer as ConfigurationErrorConsumer
import velvetec.service.VelveTecCallback
import velvetec.service.GeoLocateResultConsumer
import velvetec.service.InjectableService
import velvetec.service.RecheckListener
import velvetec.service.ScheduledCheckConsumer
import velvetec.service.ScheduledRecheckConsumer
import app.geolocation.ErrorConsumer
import georequest.GeolocationRequestFunction
import app.logging.LogLevel2 as LogLevel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSessionDataSource
import app.strings.StringRepository
import app.technicalerror.VelveTecErrorReporter
import app.technicalerror.TechnicalErrorLogConsumer
import app.time2.TimeOffset
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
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

    @JvmField var callback: VelveTecCallback? = null
    @JvmField var recheckListener: RecheckListener? = null
    lateinit var velveTecAnalytics: GeoLocationEvents
    lateinit var geolocationServiceFactory: GameServiceProvider
    lateinit var configurationServiceFactory: ConfigurationServiceFactory
    lateinit var technicalErrorRepository: VelveTecErrorReporter
    lateinit var stringRepository: StringRepository
    lateinit var connectionStateTracker: ConnectionMonitor
    lateinit var userInfo: UserSessionDataSource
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

    /** The dynamic next-by rules from the geolocation settings, ordered by minNextBy. */
    @JvmField var dynamicNextBy: List<DynamicNextBy> = listOf()
    @JvmField var dynamicNextByEnabled = false

    /** The last result's nextBy and the offset ahead of it at which the recheck falls due. */
    @JvmField var primaryNextBy: Date? = null
    @JvmField var supplementaryNextBy: Date? = null
    @JvmField var primaryOffset = 0L
    @JvmField var supplementaryOffset = 0L

    /** The timers that watch for the recheck's due time, one per kind of check. */
    @JvmField var primaryTimer: Disposable = Disposable.disposed()
    @JvmField var supplementaryTimer: Disposable = Disposable.disposed()

    var requestTimes = RequestTimeHistory()

    inner class LocalBinder : Binder() {
        @JvmField val velveTecService: VelveTecService = this@VelveTecService
    }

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
        if (!userInfo.isLoggedIn()) {
            callback?.log(
                LogLevel.Debug,
                "Scheduled geolocation recheck stopped - user not logged in (${if (supplementary) "SUPPLEMENTARY" else "PRIMARY"})"
            )
            primaryCheckRef.get()?.dispose()
            supplementaryCheckRef.get()?.dispose()
            primaryTimer.dispose()
            supplementaryTimer.dispose()
            return
        }

        val last = if (supplementary) supplementaryLastCheck.time else primaryLastCheck.time
        val interval = if (supplementary) supplementaryIntervalMs else primaryIntervalMs

        /**
         * Interval math uses TimeOffset.now(), while request history uses
         * System.currentTimeMillis(); keep each comparison on one clock.
         */
        val now = TimeOffset.now()

        val amount = last + interval - now.time
        /**
         * Nothing is scheduled when amount exceeds delay.
         */
        if (amount <= delay) {
            // Prune first so the size check below counts only requests from the last two minutes.
            requestTimes.prune()
            // A history of four or more entries adds a throttle; any smaller size adds nothing.
            val throttle = when (requestTimes.requests.size) {
                in 4..Int.MAX_VALUE -> {
                    // Remaining part of two minutes since the newest request, e.g. newest 30000 ms
                    // ago gives 120000 - 30000 = 90000 ms extra.
                    val throttleAmount = 120000 - (System.currentTimeMillis() - requestTimes.requests.last().time)
                    throttleAmount
                }
                else -> 0L
            }

            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()
            // Fail fast with a clear message before building the delayed recheck.
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            val recheck = Observable.timer(amount + throttle, unit, scheduler).observeOn(AndroidSchedulers.mainThread())
            val observer = recheck.subscribe(ScheduledRecheckConsumer(this, supplementary), TechnicalErrorLogConsumer(2))
            // The timer that found the recheck due stops, and the new recheck replaces a pending one.
            (if (supplementary) supplementaryTimer else primaryTimer).dispose()
            (if (supplementary) supplementaryCheckRef else primaryCheckRef).getAndSet(observer)?.dispose()
            disposables.add(observer)
        }
    }

    /**
     * Pruning before adding keeps the history limited to the last two minutes.
     */
    fun recordRequest() {
        requestTimes.prune()
        requestTimes.requests.add(RequestTime(System.currentTimeMillis()))
    }

    /**
     * Sends the client's geo package with the session's token. The check is measured from here:
     * its recheck falls due at the answer's nextBy less the offset ([runScheduledCheck]).
     */
    fun sendGeoPackage(geoPackage: String, isSupplementary: Boolean) {
        if (isSupplementary) supplementaryLastCheck = TimeOffset.now() else primaryLastCheck = TimeOffset.now()
        val request = GeoPackageRequest(geoPackage, !isSupplementary)
        disposables.add(requestGeolocation(userInfo.authToken.orEmpty(), request, isSupplementary))
    }

    /**
     * Run by the timer every [delay] ms, or at once when the due time has passed: the interval
     * from the last check runs to the last result's nextBy less its offset.
     */
    fun runScheduledCheck(delay: Long, supplementary: Boolean) {
        val nextBy = (if (supplementary) supplementaryNextBy else primaryNextBy) ?: return
        val offset = if (supplementary) supplementaryOffset else primaryOffset
        if (supplementary) {
            supplementaryIntervalMs = nextBy.time - offset - supplementaryLastCheck.time
        } else {
            primaryIntervalMs = nextBy.time - offset - primaryLastCheck.time
        }
        scheduleRecheck(delay, supplementary)
    }

    // Requests a geolocation packet and delivers the result on the main thread
    fun requestGeolocation(authToken: String, requestModel: GeoPackageRequest, supplementary: Boolean): Disposable {
        val observable = geolocationServiceFactory
            .getService()
            .flatMap(GeolocationRequestFunction(authToken, requestModel, 6))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val pair = observable.subscribe(
            GeoLocateResultConsumer(this, supplementary),
            ErrorConsumer(1, this, supplementary)
        )
        // Returned so the caller can stop this request; it is not added to disposables here.
        return pair
    }

    // Runs a check every [delayInMillis] milliseconds and delivers it on the main thread
    fun startTimer(
        delayInMillis: Long,
        supplementary: Boolean
    ): Disposable {
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Negative delays are clamped to zero for both arguments.
        val checks = Observable.interval(
            Math.max(0L, delayInMillis),
            Math.max(0L, delayInMillis),
            unit,
            scheduler
        )
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
        val consumer = checks.subscribe(
            ScheduledCheckConsumer(this, supplementary, delayInMillis),
            TechnicalErrorLogConsumer(2)
        )
        // Returned so the caller can stop these checks; it is not added to disposables here.
        return consumer
    }

    override fun onCreate() {
        super.onCreate()

        val observable = configurationServiceFactory.observeConfigurationService()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        val observer = observable.subscribe(ConfigurationConsumer(this, 0), ConfigurationErrorConsumer(this, 0))
        disposables.add(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // Listeners are cleared so the destroyed service holds no reference to them.
        callback = null
        recheckListener = null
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
