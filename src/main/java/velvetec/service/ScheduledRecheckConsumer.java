/*
 * Runs when a scheduled geolocation recheck fires and ignores the emitted value. It reads the
 * system location mode. When location is on, it logs and asks the service's recheck listener to
 * run the primary or supplementary check. When location is off, it reports technical error 9001,
 * logs two warnings, reports APP_ERR_LOCATION with no response, and asks the listener to show the
 * localized prompt for location services.
 */
package velvetec.service;

import android.provider.Settings;
import app.localization.LocalizationKey;
import app.logging.LogLevel2;
import com.cyroro.velvetec.presentation.VelveTecService;

public final class ScheduledRecheckConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final boolean supplementary;
    public final VelveTecService service;

    @Override 
    public final void accept(Object obj) {
        int locationMode;
        try {
            // A location_mode of 0 means off, and a missing setting is also treated as 0, so the
            // failure branch runs instead of the recheck.
            locationMode = Settings.Secure.getInt(service.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
            timber.log.Timber.e(e, "Location mode");
            locationMode = 0;
        }
        if (locationMode != 0) {
            if (service.callback != null) {
                service.callback.log(LogLevel2.Debug,
                        new StringBuilder("Run new scheduled geolocation recheck (")
                        .append(supplementary ? "SUPPLEMENTARY" : "PRIMARY").append(')').toString());
            }
            // A null listener skips the recheck silently, with no error reported.
            RecheckListener listener = service.recheckListener;
            if (listener != null) {
                listener.recheck(supplementary);
            }
        } else {
            service.technicalErrorRepository.reportTechnicalError("9001", "Location disabled");
            if (service.callback != null) {
                service.callback.log(LogLevel2.Warning,
                        new StringBuilder("Failed to run scheduled geolocation recheck - location disabled (")
                        .append(supplementary ? "SUPPLEMENTARY" : "PRIMARY").append(')').toString());
            }
            if (service.callback != null) {
                // The issue number tells the two kinds apart: 4 for primary, 5 for supplementary.
                service.callback.log(LogLevel2.Warning,
                        new StringBuilder("Location permissions issue #").append(supplementary ? "5" : "4").toString());
            }
            if (service.callback != null) {
                service.callback.report("APP_ERR_LOCATION", supplementary, null);
            }
            RecheckListener listener = service.recheckListener;
            if (listener != null) {
                listener.showMessage(service.stringRepository.get(LocalizationKey.ANDROID_PROMPT_LOCATION_SERVICES));
            }
        }
    }

    public ScheduledRecheckConsumer(VelveTecService service, boolean supplementary) {
        this.service = service;
        this.supplementary = supplementary;
    }
}
