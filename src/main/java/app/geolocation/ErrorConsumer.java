package app.geolocation;

import android.support.v4.media.f_2;

import com.cyroro.velvetec.presentation.VelveTecService;

import velvetec.service.VelveTecCallback;

import kotlin.jvm.internal.Intrinsics;

import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;

import technicalerror.TechnicalErrorRepository;

/**
 * Handles errors for two owners chosen by kind. Kind 0 expects a GeoLocationManager and any
 * other kind a VelveTecService, so a wrong owner type throws ClassCastException.
 */
public final class ErrorConsumer implements ad.d_2 {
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
                Logger.DefaultImpls.log$default(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                        f_2.k("getVelveTecLicense failed ").append(a7.d_2.U0(throwable)).toString(), null, 24);
                // The full throwable text is reported, not just its message.
                manager.technicalErrorRepository.reportTechnicalError("9002", throwable.toString());
                // Unlike request failures, this path does not release the manager's permits.
                manager.reportError("APP_ERR_UNKNOWN", isRetry);
                return;
            }
            default: {
                VelveTecService service = (VelveTecService) owner;
                boolean isRetry = this.isRetry;
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // The callback below runs only after this log call.
                ui.a_2.a.e(throwable, "Geo package");
                VelveTecCallback callback = service.callback;
                if (callback != null) {
                    // The callback runs before the repository check, so callers are told of the
                    // error even when the report below throws.
                    callback.onError("APP_ERR_UNKNOWN", isRetry, null);
                }
                TechnicalErrorRepository technicalErrorRepository = service.technicalErrorRepository;
                if (technicalErrorRepository == null) {
                    // This throws for an unset property, so the null throw that follows is never
                    // reached.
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
