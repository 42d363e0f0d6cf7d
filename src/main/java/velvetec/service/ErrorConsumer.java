package velvetec.service;

import app.analytics2.GeoLocationEvents;
import app.logging.LogLevel2;
import com.cyroro.velvetec.presentation.VelveTecService;
import com.dalneria.component.BonusButton;
import com.dalneria.error.presentation.ErrorViewModel;

/**
 * Kind 0 handles a geolocation configuration failure, kind 1 sets the bonus badge text, and any
 * other kind sets the error description text.
 */
public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Object target;
    public final int kind;

    @Override 
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                VelveTecService service = (VelveTecService) target;
                Throwable error = (Throwable) obj;
                if (service.callback != null) {
                    service.callback.log(LogLevel2.Debug,
                            new StringBuilder("Something failed when initialising geoLocation conf: ")
                            .append(error.getMessage()).toString());
                }
                // The failure is tracked even when no callback is set, so analytics still see it
                // when logging is off.
                service.velveTecAnalytics.tracker.track(new GeoLocationEvents.Event.ConfigurationFailed());
                break;
            case 1:
                BonusButton.setBonusBadgeText((BonusButton) target, (String) obj);
                break;
            default:
                ErrorViewModel.updateDescriptionText((ErrorViewModel) target, (String) obj);
        }
    }

    public ErrorConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
