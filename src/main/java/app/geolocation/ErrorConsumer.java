/*
 * RxJava error handler for two geolocation flows. For a GeoLocationManager it logs the failed
 * license fetch with its stack trace, reports technical error 9002, releases both semaphores and
 * reports APP_ERR_UNKNOWN with the retry flag. For a VelveTecService it logs through Timber,
 * passes APP_ERR_UNKNOWN to the callback if one is set, and reports technical error 9003.
 */
package app.geolocation;


import com.cyroro.velvetec.presentation.VelveTecService;

import velvetec.service.VelveTecCallback;

import kotlin.jvm.internal.Intrinsics;

import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;

import app.technicalerror.VelveTecErrorReporter;

/**
 * Handles errors for two owners chosen by kind. Kind 0 expects a GeoLocationManager and any
 * other kind a VelveTecService, so a wrong owner type throws ClassCastException.
 */
public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int kind;
    public final Object owner;
    public final boolean isRetry;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // the VelveTec license could not be fetched
                GeoLocationManager manager = (GeoLocationManager) owner;
                boolean isRetry = this.isRetry;
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                        new StringBuilder("getVelveTecLicense failed ").append(kotlin.ExceptionsKt.stackTraceToString(throwable)).toString(), null, 24);
                manager.technicalErrorRepository.reportTechnicalError("9002", throwable.toString());
                // As for request failures, the manager's permits are released so the next check can run.
                manager.lockSemaphore.release();
                manager.permitSemaphore.release();
                // isRetry is passed through unchanged, so the manager's report reflects whether
                // this attempt was a retry.
                manager.reportError("APP_ERR_UNKNOWN", isRetry);
                return;
            }
            default: {
                VelveTecService service = (VelveTecService) owner;
                boolean isRetry = this.isRetry;
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(service, "this$0");
                timber.log.Timber.e(throwable, "Geo package");
                // A null callback only skips the callback report; the technical error below is
                // still sent.
                VelveTecCallback callback = service.callback;
                if (callback != null) {
                    callback.report("APP_ERR_UNKNOWN", isRetry, null);
                }
                VelveTecErrorReporter technicalErrorRepository = service.technicalErrorRepository;
                // technicalErrorRepository is a late-initialised property: if it was never set,
                // this throws UninitializedPropertyAccessException after the callback has already
                // been told.
                if (technicalErrorRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("technicalErrorRepository");
                    throw null;
                }
                technicalErrorRepository.reportTechnicalError("9003", throwable.toString());
                return;
            }
        }
    }

    public ErrorConsumer(int kind, Object owner, boolean isRetry) {
        this.kind = kind;
        this.owner = owner;
        this.isRetry = isRetry;
    }
}
