/*
 * Turns a failed geolocation configuration load into a log line and an analytics event for the
 * VelveTecService held as target. If a callback is set, it gets the error message at debug level.
 * The failure event is tracked whether or not a callback exists.
 */
package velvetec.service;

import app.analytics2.GeoLocationEvents;
import app.logging.LogLevel2;
import com.cyroro.velvetec.presentation.VelveTecService;

/**
 * Kind 0 (the only kind) handles a geolocation configuration failure.
 */
public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Object target;
    public final int kind;

    @Override 
    public final void accept(Object obj) {
        // Any kind other than 0 falls through and does nothing, so neither the log nor the event
        // happens.
        switch (kind) {
            case 0:
                VelveTecService service = (VelveTecService) target;
                Throwable error = (Throwable) obj;
                if (service.callback != null) {
                    service.callback.log(LogLevel2.Debug,
                            new StringBuilder("Something failed when initialising geoLocation conf: ")
                            .append(error.getMessage()).toString());
                }
                service.velveTecAnalytics.analyticsController.track(new GeoLocationEvents.GeoLocationFailedEvent.GeoLocationFailed());
                break;
        }
    }

    public ErrorConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
