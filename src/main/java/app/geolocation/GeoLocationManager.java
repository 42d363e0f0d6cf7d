/*
 * Runs location checks of two independent kinds, primary and supplementary, through the VelveTec
 * client and relays their outcomes through a bound VelveTecService to the portal and analytics. A
 * check starts in geolocate, which marks its kind in progress and hands off to the host's
 * permission check. A run then waits on a one-permit semaphore in a background task, picks or
 * fetches a license on the main thread, and is answered by a ClientListener. A success sends the
 * geo package to the service, whose report comes back to notifyResult; a failure starts another
 * run, shows a permission message or reports an error code. The in-progress flags, lastReason,
 * errorRetries and the semaphores are shared by all these callbacks, and start must have bound the
 * service before a success can be forwarded.
 */
package app.geolocation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import app.analytics.AnalyticsParam;

import app.analytics2.NavigationEvent2;
import app.analytics2.UserLoginTracker;
import app.localization.LocalizationKey;
import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;
import app.portal.PortalEventSender;
import app.strings.StringRepository;
import app.technicalerror.VelveTecErrorReporter;
import app.technicalerror.LicenseRepository;
import app.time2.TimeOffset;

import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.VelveTecClient;
import com.velvetec.client.VelveTecClientListener;
import com.velvetec.client.InvalidLicenseFormatException;
import com.velvetec.client.PermissionNotGrantedException;
import com.cyroro.data.network.model.GeoPackageResponse;
import com.cyroro.data.network.model.LicenseResponse;
import com.cyroro.domain.model.AppEvent;
import com.cyroro.velvetec.presentation.VelveTecService;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import deviceconfig.DeviceConfigListener;

import velvetec.service.VelveTecCallback;
import velvetec.service.RecheckListener;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;

import app.session.UserSessionDataSource;


/**
 * Drives geolocation checks through the VelveTec client library and the bound VelveTecService.
 */
public final class GeoLocationManager {
    public final Moshi moshi;
    public final LicenseRepository licenseRepository;
    public final VelveTecErrorReporter technicalErrorRepository;
    public final PortalEventSender publishEventUseCase;
    public final StringRepository stringRepository;
    public final UserSessionDataSource userInfo;
    public final UserLoginTracker mainAnalytics;
    public final Logger logger;
    public final Lifecycle lifecycle;
    public final Context context;
    @SuppressWarnings("this-escape")
    public final DeviceConfigListener deviceConfigListener = new DeviceConfigListener(this, 10);
    @Nullable
    public volatile VelveTecClient velveTecClient;

    /**
     * Held weakly so the manager does not keep the host alive; every use checks get() and silently
     * skips the call once the host is gone.
     */
    public final WeakReference<GeoLocationCallback> permissionCallback;

    /**
     * Set by the service connection and cleared by stop or a disconnect; a successful run forwards
     * its geo package only while this is true.
     */
    public boolean serviceBound;
    public VelveTecService velveTecService;

    /**
     * Starts as "login", so a recheck before any result bypasses the in-progress guard in
     * geolocate.
     */
    public String lastReason = "login";
    /**
     * The result callbacks log the seconds elapsed since this value only when it is above zero.
     */
    public long startTimeMillis;
    /**
     * Set when a primary check is triggered or its run starts, cleared by notifyResult; while set,
     * geolocate refuses new primary triggers other than login.
     */
    public boolean primaryInProgress;
    /**
     * Same rule as primaryInProgress, for supplementary checks.
     */
    public boolean supplementaryInProgress;
    /**
     * Counts consecutive retries of failures marked as needing a retry; reset to zero only on a
     * successful geolocation.
     */
    public int errorRetries;
    /**
     * Collects the license subscriptions made by geoLocationTask.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /** Serializes geolocation runs; released when a geolocation result arrives. */
    public final Semaphore lockSemaphore;
    /**
     * Created with 10 permits; released at the same points as lockSemaphore.
     */
    public final Semaphore permitSemaphore;

    public interface GeoLocationManagerFactory {
        GeoLocationManager create(Lifecycle lifecycle,
                                  Context context,
                                  WeakReference<GeoLocationCallback> permissionCallback);
    }

    /**
     * lockSemaphore gets a single permit, so at most one run holds it at a time; fields not set
     * here start as false, zero or null.
     */
    @AssistedInject
    @SuppressWarnings("this-escape")
    public GeoLocationManager(
            Moshi moshi,
            Logger logger,
            LicenseRepository velvetecLicenseRepository,
            VelveTecErrorReporter technicalErrorRepository,
            PortalEventSender publishEventUseCase,
            StringRepository stringRepository,
            UserSessionDataSource userInfo,
            UserLoginTracker mainAnalytics,
            @Assisted Lifecycle lifecycle,
            @Assisted Context context,
            @Assisted WeakReference<GeoLocationCallback> velvetecPermissionCallback
    ) {
        this.moshi = moshi;
        this.logger = logger;
        this.licenseRepository = velvetecLicenseRepository;
        this.technicalErrorRepository = technicalErrorRepository;
        this.publishEventUseCase = publishEventUseCase;
        this.stringRepository = stringRepository;
        this.userInfo = userInfo;
        this.mainAnalytics = mainAnalytics;
        this.lifecycle = lifecycle;
        this.context = context;
        this.permissionCallback = velvetecPermissionCallback;
        this.lockSemaphore = new Semaphore(1);
        this.permitSemaphore = new Semaphore(10);
    }

    /**
     * On the first call the client is created and the device-config listener attached; if
     * getInstance returns null, checkNotNull throws NullPointerException, and getInstance's own
     * exceptions propagate to the caller.
     */
    public final VelveTecClient getClient()
            throws DependenciesNotFoundException, InvalidLicenseFormatException, PermissionNotGrantedException {
        if (velveTecClient == null) {
            velveTecClient = VelveTecClient.getInstance(context);
            VelveTecClient client = velveTecClient;
            if (client != null) {
                client.setDeviceConfigEventListener(deviceConfigListener);
            }
        }
        VelveTecClient client = velveTecClient;
        Intrinsics.checkNotNull(client);
        return client;
    }

    /**
     * Forwards log lines from VelveTecService to the logger and turns its reports into results.
     */
    private final class ServiceLogCallback implements VelveTecCallback {
        @Override
        public void log(@NonNull LogLevel2 level, @NonNull String log) {
            Logger.LoggerDefaults.log(logger, level, LogTag.LOCATION, log, null, 24);
        }

        /**
         * A null geo package becomes an empty string, which notifyResult treats as a result
         * without success to track.
         */
        @Override
        public void report(@NonNull String result, boolean isSupplementary, @Nullable GeoPackageResponse geoPackage) {
            String json;
            if (geoPackage != null) {
                JsonAdapter<GeoPackageResponse> jsonAdapter = moshi.adapter(GeoPackageResponse.class);
                json = jsonAdapter.toJson(geoPackage);
            } else {
                json = "";
            }
            notifyResult(result, json, isSupplementary);
        }
    }

    /**
     * Passes service messages to the host's popup and lets the service request another check of a
     * given kind.
     */
    private final class ServiceStateCallback implements RecheckListener {
        @Override
        public void showMessage(@NonNull String message) {
            GeoLocationCallback geoLocationCallback = permissionCallback.get();
            if (geoLocationCallback != null) {
                geoLocationCallback.showLocationPermissionPopup(message);
            }
        }

        @Override
        public void recheck(boolean isSupplementary) {
            // Rechecks run only while the lifecycle is at least STARTED; they reuse lastReason,
            // which is "recheck" after a success, so they then pass through the in-progress guard.
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                geolocate(lastReason, isSupplementary);
            }
        }
    }

    /**
     * Binding is asynchronous: the service reference, serviceBound and both service callbacks are
     * only in place after onServiceConnected runs.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(@NonNull ComponentName className, @NonNull IBinder service) {
            // The binder must be a VelveTecService.LocalBinder; any other binder fails this cast.
            VelveTecService.LocalBinder existingChooser = (VelveTecService.LocalBinder) service;
            velveTecService = existingChooser.velveTecService;
            serviceBound = true;
            VelveTecService velveTecService = GeoLocationManager.this.velveTecService;
            if (velveTecService != null) {
                velveTecService.callback = new ServiceLogCallback();
            }
            VelveTecService velveTecService2 = GeoLocationManager.this.velveTecService;
            if (velveTecService2 != null) {
                velveTecService2.recheckListener = new ServiceStateCallback();
            }
        }

        @Override
        public final void onServiceDisconnected(@NonNull ComponentName name) {
            // Cleared so later successes stop forwarding geo packages to a service that is gone.
            serviceBound = false;
            velveTecService = null;
        }

    };

    /**
     * One instance per run, remembering its kind so the result is logged and reported for that
     * kind.
     */
    public final class ClientListener implements VelveTecClientListener {
        public final boolean isSupplementary;

        public ClientListener(boolean isSupplementary) {
            this.isSupplementary = isSupplementary;
        }

        @Override
        public final void onGeolocationAvailable(@NonNull String s) {
            // Both semaphores are released before anything else, so the next waiting
            // GeoLocationTask can proceed even if the steps below throw.
            lockSemaphore.release();
            permitSemaphore.release();
            // Later service rechecks use this reason, so they are refused while a check of the
            // same kind is still in progress.
            lastReason = "recheck";
            Logger.LoggerDefaults.log(logger, LogLevel2.Debug, LogTag.LOCATION,
                    "onGeolocationAvailable (" + (isSupplementary ? "SUPPLEMENTARY" : "PRIMARY") + ')', null, 24);
            if (startTimeMillis > 0) {
                // Elapsed seconds: a start at 10000 ms and a current time of 12500 ms give (12500
                // - 10000) / 1000 = 2.5.
                double geopackageCreatedIn = 1d * (TimeOffset.now().getTime() - startTimeMillis) / 1000;
                Logger.LoggerDefaults.log(logger, LogLevel2.Debug, LogTag.LOCATION,
                        "[TIMER] Geopackage created geopackageCreatedIn=" + geopackageCreatedIn + "; geopackageSuccess=true}", null, 24);
            }
            errorRetries = 0;
            // The geo package goes to the service only while it is bound; the service's report
            // then reaches notifyResult through ServiceLogCallback.
            if (serviceBound) {
                VelveTecService service = velveTecService;
                if (service != null) {
                    service.sendGeoPackage(s, isSupplementary);
                }
            }
        }

        @Override
        public final void onGeolocationFailed(@NonNull com.velvetec.client.Error error, @NonNull String s) {
            lockSemaphore.release();
            permitSemaphore.release();
            // Retries started below, and any later service recheck, carry this reason.
            lastReason = "onGeolocationFailed";
            // Every failure is reported with its code and message before it is classified.
            technicalErrorRepository.reportTechnicalError(String.valueOf(error.getCode()), s);
            try {
                Logger.LoggerDefaults.log(logger, LogLevel2.Warning, LogTag.LOCATION,
                        "onGeolocationFailed error: " + error.getCode() + " (" + (isSupplementary ? "SUPPLEMENTARY" : "PRIMARY") + "), errorRetry=" + errorRetries + ", errorMessage=" + s, null, 24);
                mainAnalytics.analyticsController.track(new NavigationEvent2.GeolocationFailed());
                if (startTimeMillis > 0) {
                    double geopackageCreatedIn = 1d * (TimeOffset.now().getTime() - startTimeMillis) / 1000;
                    Logger.LoggerDefaults.log(logger, LogLevel2.Debug, LogTag.LOCATION,
                            "[TIMER] Geopackage creation failed geopackageCreatedIn=" + geopackageCreatedIn + "; geopackageSuccess=false}", null, 24);
                }
                // License errors start another run at once through triggerGeolocation; these runs
                // are not counted in errorRetries.
                if (error.getCode() == com.velvetec.client.Error.LICENSE_EXPIRED.getCode() ||
                        error.getCode() == com.velvetec.client.Error.CLIENT_LICENSE_UNAUTHORIZED.getCode() ||
                        error.getCode() == com.velvetec.client.Error.INVALID_LICENSE_FORMAT.getCode()) {
                    triggerGeolocation(lastReason, isSupplementary);
                } else if (error.getCode() == com.velvetec.client.Error.PERMISSIONS_NOT_GRANTED.getCode() ||
                        error.getCode() == com.velvetec.client.Error.PRECISE_LOCATION_PERMISSION_NOT_GRANTED.getCode()) {

                    // Permission errors end the check as APP_ERR_LOCATION, which clears the kind's
                    // in-progress flag, and the host shows the denied message.
                    Logger.LoggerDefaults.log(logger, LogLevel2.Warning, LogTag.LOCATION,
                            "Location permissions issue #12", null, 24);
                    reportError("APP_ERR_LOCATION", isSupplementary);
                    GeoLocationCallback geoLocationCallback = permissionCallback.get();
                    if (geoLocationCallback != null) {
                        geoLocationCallback.showLocationPermissionPopup(
                                stringRepository.get(LocalizationKey.ANDROID_LOCATION_PERMISSION_DENIED));
                    }
                } else if (error.getCode() == com.velvetec.client.Error.BLUETOOTH_PERMISSIONS_NOT_GRANTED.getCode()) {
                    Logger.LoggerDefaults.log(logger, LogLevel2.Warning, LogTag.LOCATION,
                            "Location permissions issue #13", null, 24);
                    reportError("APP_ERR_LOCATION", isSupplementary);
                } else {
                    // Retryable failures run again while errorRetries is 0, 1 or 2; the fourth
                    // such failure without a success in between reports APP_ERR_UNKNOWN, and so
                    // does any failure that does not need a retry.
                    if (error.isNeedRetry() && errorRetries < 3) {
                        errorRetries++;
                        triggerGeolocation(lastReason, isSupplementary);
                    } else {
                        reportError("APP_ERR_UNKNOWN", isSupplementary);
                    }
                }

            } catch (RuntimeException e) {
                // Any runtime exception thrown while handling the failure still ends the check as
                // APP_ERR_UNKNOWN, so its in-progress flag is cleared.
                Logger.LoggerDefaults.log(logger, LogLevel2.Warning, LogTag.LOCATION,
                        "onGeolocationFailed caught error: " + error.getCode() + " (" + (isSupplementary ? "SUPPLEMENTARY" : "PRIMARY") + "), errorRetry=" + errorRetries + ", errorMessage=" + s + ", stack=" + kotlin.ExceptionsKt.stackTraceToString(e), null, 24);
                reportError("APP_ERR_UNKNOWN", isSupplementary);
            }
        }
    }


    /**
     * Ends the check of the given kind: its flag is cleared and a "geoLocate" portal event carries
     * the result, the kind and the details. Success is tracked only for non-empty details, so
     * reportError, which passes an empty string, never counts as a success.
     */
    public final void notifyResult(@NonNull String result, @NonNull String details, boolean isSupplementary) {
        if (isSupplementary) {
            supplementaryInProgress = false;
        } else {
            primaryInProgress = false;
        }
        publishEventUseCase.send(
                new PortalEventSender.SendEventArgs(
                        new AppEvent.GeoLocate(
                                "geoLocate",
                                new AppEvent.GeoLocate.Payload(
                                        result,
                                        isSupplementary,
                                        details
                                ))));
        if (details.length() == 0) {
            return;
        }
        mainAnalytics.analyticsController.track(new NavigationEvent2.GeolocationSuccess(new AnalyticsParam[0]));
    }


    /**
     * Only APP_ERR_UNKNOWN is tracked as a failed geolocation; APP_ERR_LOCATION is only sent as a
     * portal event.
     */
    public final void reportError(@NonNull String result, boolean isSupplementary) {
        notifyResult(result, "", isSupplementary);
        if (Intrinsics.areEqual(result, "APP_ERR_UNKNOWN")) {
            mainAnalytics.analyticsController.track(new NavigationEvent2.GeolocationFailed());
        }
    }

    /**
     * Waits for the previous run off the main thread, then starts the run from onPostExecute,
     * which AsyncTask calls on the main thread.
     */
    public final class GeoLocationTask extends AsyncTask<Void, Void, Void> {
        public final boolean isSupplementary;
        @NonNull
        public final String reason;

        public GeoLocationTask(@NonNull String reason, boolean isSupplementary) {
            super();
            this.isSupplementary = isSupplementary;
            this.reason = reason;
        }

        @SuppressWarnings("deprecation")
        @Override
        public final Void doInBackground(Void[] p0) {
            try {
                Logger.LoggerDefaults.log(logger, LogLevel2.Debug, LogTag.LOCATION,
                        "Doing geolocation in background", null, 24);
                // Blocks until the previous run's result callback, or geoLocationTask without a
                // client, releases the single permit.
                lockSemaphore.acquire();
            } catch (Exception e) {
                // An interrupted or failed wait is only logged; onPostExecute still starts the run
                // without the permit.
                Logger.LoggerDefaults.log(logger, LogLevel2.Warning, LogTag.LOCATION,
                        "Failed to acquire lock: " + e, null, 24);
            }
            return null;
        }


        @Override
        public final void onPostExecute(Void p0) {
            GeoLocationManager.this.geoLocationTask(reason, isSupplementary);

        }
    }

    /**
     * Runs one check once the location permission is granted (the callback's permission check
     * ends here, and retries of a failed run start here): the task waits for the previous run.
     */
    public final void triggerGeolocation(@NonNull String reason, boolean isSupplementary) {
        // A new task is created for each call because an AsyncTask instance can be executed only
        // once.
        new GeoLocationTask(reason, isSupplementary).execute();
    }

    /** Starts a check: refused while one of the same kind runs, then the permission check. */
    public final void geolocate(@NonNull String reason, boolean isSupplementary) {
        // Stays SUPPLEMENTARY unless the catch below switches it to PRIMARY for the log line.
        String logLabel = "SUPPLEMENTARY";
        try {
            // A login trigger runs even while a check of the same kind is in progress
            if (((!isSupplementary && primaryInProgress) || (isSupplementary && supplementaryInProgress))
                    && !Intrinsics.areEqual("login", reason)) {
                Logger.LoggerDefaults.log(logger, LogLevel2.Debug, LogTag.LOCATION,
                        "Geolocation in progress - cancelling trigger (" + (isSupplementary ? "SUPPLEMENTARY" : "PRIMARY") + ')', null, 24);
            } else {
                // The flag is set before asking the host, so a second trigger of this kind is
                // refused until notifyResult clears it.
                if (isSupplementary) {
                    supplementaryInProgress = true;
                } else {
                    primaryInProgress = true;
                }
                Logger.LoggerDefaults.log(logger, LogLevel2.Debug, LogTag.LOCATION,
                        "Triggering geolocation with check (" + reason + "; " + (isSupplementary ? "SUPPLEMENTARY" : "PRIMARY") + ')', null, 24);
                GeoLocationCallback geoLocationCallback = permissionCallback.get();
                // With no host left, no check runs and the flag stays set until notifyResult
                // clears it.
                if (geoLocationCallback != null) {
                    geoLocationCallback.triggerGeoLocationWithPermissionCheck(reason, isSupplementary);
                }
            }
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Triggering geolocation failed (");
            sb.append(reason).append("; ");
            if (!isSupplementary) {
                logLabel = "PRIMARY";
            }
            sb.append(logLabel).append(") ");
            sb.append("type: ").append(e);
            sb.append(", stack: ").append(kotlin.ExceptionsKt.stackTraceToString(e));
            Logger.LoggerDefaults.log(logger, LogLevel2.Warning, LogTag.LOCATION, sb.toString(), null, 24);
            reportError("APP_ERR_UNKNOWN", isSupplementary);
        }

    }

    /**
     * Runs on the main thread once the lock wait is over; the flag is set again because retries
     * reach here without passing through geolocate.
     */
    private void geoLocationTask(@NonNull String reason, boolean isSupplementary) {
        if (velveTecClient != null) {
            if (isSupplementary) {
                supplementaryInProgress = true;
            } else {
                primaryInProgress = true;
            }
            io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = disposables;
            LicenseRepository repository = licenseRepository;
            io.reactivex.rxjava3.core.Observable<String> requestLicense = null;
            // Reuse a cached license until it expires, otherwise request a new one
            if (isSupplementary) {
                LicenseResponse cachedLicense = repository.alternateLicense;
                if (cachedLicense != null) {
                    // A license counts as expired when its expiry minus now is at most zero;
                    // expiring 1000 ms ago gives -1000, so the cache is dropped and a new one
                    // fetched.
                    if (cachedLicense.getExpires().getTime() - TimeOffset.now().getTime() <= 0L) {
                        repository.alternateLicense = null;
                        requestLicense = repository.fetchGeolocation(true);
                    } else {
                        String license = cachedLicense.getLicense();
                        // A cached license without its license string throws NullPointerException
                        // here, on the main thread.
                        Objects.requireNonNull(license, "item is null");
                        requestLicense = io.reactivex.rxjava3.core.Observable.just(license);
                    }
                }
                if (requestLicense == null) {
                    requestLicense = repository.fetchGeolocation(true);
                }
            } else {
                LicenseResponse cachedLicense = repository.regularLicense;
                if (cachedLicense != null) {
                    if (cachedLicense.getExpires().getTime() - TimeOffset.now().getTime() <= 0L) {
                        repository.regularLicense = null;
                        requestLicense = repository.fetchGeolocation(false);
                    } else {
                        String license = cachedLicense.getLicense();
                        Objects.requireNonNull(license, "item is null");
                        requestLicense = io.reactivex.rxjava3.core.Observable.just(license);
                    }
                }
                if (requestLicense == null) {
                    requestLicense = repository.fetchGeolocation(false);
                }
            }
            // The license is obtained on the io scheduler and handled on the main thread; the
            // value goes to GeolocationRequester with the reason and kind, errors go to
            // ErrorConsumer.
            io.reactivex.rxjava3.core.Observable<String> subscribeOn =
                    requestLicense
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.rxjava3.disposables.Disposable subscribe = subscribeOn.subscribe(
                    new GeolocationRequester(this, reason, isSupplementary),
                    new ErrorConsumer(0, this, isSupplementary)
            );

            compositeDisposable.add(subscribe);
        } else {
            // Without a client no run starts, so the permits are given back here; otherwise the
            // next GeoLocationTask would wait forever.
            lockSemaphore.release();
            permitSemaphore.release();
        }
    }

    /** Creates the client and binds VelveTecService; its callbacks are set once it connects. */
    public final void start(@NonNull Activity activity) {
        try {
            // Client creation failures are only logged; the service is still bound, and later runs
            // then find no client and only release the lock.
            getClient();
        } catch (DependenciesNotFoundException | InvalidLicenseFormatException | PermissionNotGrantedException e) {
            Logger.LoggerDefaults.log(logger, LogLevel2.Error, LogTag.LOCATION, "Geolocation client failed: " + e, null, 24);
        }
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks
        // arrive later.
        activity.bindService(new Intent(activity, VelveTecService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /** Unbinds the service; no geo package is sent after this. */
    public final void stop(@NonNull Activity activity) {
        // Android does not call onServiceDisconnected for an explicit unbind, so the bound state
        // is cleared here directly.
        if (serviceBound) {
            activity.unbindService(serviceConnection);
            serviceBound = false;
            velveTecService = null;
        }
    }

    /** The location permission was refused: the checks waiting for it end as location errors. */
    public final void notifyVelveTecPermissionDenied() {
        permissionRefused(LocalizationKey.ANDROID_LOCATION_PERMISSION_DENIED);
    }

    /**
     * Same as a denied permission, but the host shows the never-ask message.
     */
    public final void notifyVelveTecPermissionNeverAsk() {
        permissionRefused(LocalizationKey.ANDROID_LOCATION_PERMISSION_NEVER_ASK);
    }

    /**
     * Each kind still in progress ends as APP_ERR_LOCATION, which clears its flag; the popup is
     * shown even when neither kind was running.
     */
    private void permissionRefused(LocalizationKey message) {
        if (primaryInProgress) {
            reportError("APP_ERR_LOCATION", false);
        }
        if (supplementaryInProgress) {
            reportError("APP_ERR_LOCATION", true);
        }
        GeoLocationCallback geoLocationCallback = permissionCallback.get();
        if (geoLocationCallback != null) {
            geoLocationCallback.showLocationPermissionPopup(stringRepository.get(message));
        }
    }

    /** A new session: its first check is a login check. */
    public final void onLogin() {
        lastReason = "login";
    }

    /** The session ended: its licences are dropped, so the next session fetches its own. */
    public final void onLogout() {
        // With both caches empty, the next run of each kind fetches a new license.
        licenseRepository.regularLicense = null;
        licenseRepository.alternateLicense = null;
    }
}
