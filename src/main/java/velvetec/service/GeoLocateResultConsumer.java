/*
 * Handles each geolocation response for one check, primary or supplementary as fixed at
 * construction, and schedules the next check from it. An empty response code is reported as
 * APP_ERR_UNKNOWN, and a code without nextBy is reported as it is. Otherwise the nextBy is stored
 * and an early offset is derived, which a dynamicNextBy entry may replace. The wait until nextBy
 * minus that offset, capped at 15 seconds, then either starts a new timer or runs the scheduled
 * check at once, and the response code is reported last.
 */
package velvetec.service;

import android.text.format.DateUtils;
import app.bridge.DynamicNextBy;
import app.logging.LogLevel2;
import app.time2.TimeOffset;
import com.cyroro.data.network.model.GeoPackageResponse;
import com.cyroro.velvetec.presentation.VelveTecService;
import java.util.Date;

public final class GeoLocateResultConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Selects which of the service's paired fields (nextBy, offset, timer) this consumer writes,
     * and is passed on to reports and to scheduling.
     */
    public final boolean supplementary;
    public final VelveTecService service;

    @Override
    public final void accept(Object obj) {
        GeoPackageResponse response = (GeoPackageResponse) obj;
        if (service.callback != null) {
            service.callback.log(LogLevel2.Debug,
                    new StringBuilder("geoLocate result ").append(response.responseCode).append(", nextBy: ")
                    .append(response.nextBy).toString());
        }
        // An empty code stops here: nothing is stored or scheduled, so this response sets up no
        // next check.
        if (response.responseCode.length() == 0) {
            if (service.callback != null) {
                service.callback.log(LogLevel2.Warning, "geoLocate responseCode.isEmpty()");
            }
            if (service.callback != null) {
                service.callback.report("APP_ERR_UNKNOWN", supplementary, response);
            }
        } else {
            Date nextBy = response.nextBy;
            // Without nextBy the code is still reported, but no offset or timer is touched.
            if (nextBy == null) {
                if (service.callback != null) {
                    service.callback.log(LogLevel2.Warning,
                            new StringBuilder("geoLocate nextBy.isEmpty() ").append(response.responseCode)
                            .append(" (").append(supplementary ? "SUPPLEMENTARY" : "PRIMARY").append(')').toString());
                }
                if (service.callback != null) {
                    service.callback.report(response.responseCode, supplementary, response);
                }
            } else {
                if (supplementary) {
                    service.supplementaryNextBy = nextBy;
                } else {
                    service.primaryNextBy = nextBy;
                }
                Date clientDate = TimeOffset.now();
                if (service.callback != null) {
                    service.callback.log(LogLevel2.Debug,
                            new StringBuilder("Scheduling next geolocation check (nextBy: ")
                            .append(response.nextBy).append(", clientDate: ").append(clientDate).append(')').toString());
                }
                // Time left until nextBy in ms, taken from a second TimeOffset.now() call, so it
                // can be slightly smaller than nextBy minus clientDate.
                long remaining = nextBy.getTime() - TimeOffset.now().getTime();
                // Check ahead of nextBy by a quarter of the remaining time, kept between 5 and 20 seconds
                long offset = kotlin.ranges.RangesKt.coerceIn(25 * remaining / 100, 5000L, 20000L);
                if (service.dynamicNextByEnabled) {
                    for (DynamicNextBy entry : service.dynamicNextBy) {
                        long minNextBy = entry.minNextBy;
                        long minGeoLocationDiff = entry.minGeoLocationDiff;
                        // A nonzero minNextBy below minGeoLocationDiff minus the current offset is
                        // only logged as bad. Otherwise an entry whose minNextBy is under
                        // remaining and whose diff exceeds the offset replaces it. Example: offset
                        // 15000, remaining 60000, entry 30000/40000 gives offset 40000. Later
                        // entries compare against the updated offset.
                        if (minNextBy < minGeoLocationDiff - offset && minNextBy != 0L) {
                            if (service.callback != null) {
                                service.callback.log(LogLevel2.Warning,
                                        new StringBuilder()
                                        .append("Bad dynamicNextBy configuration (minNextBy: ").append(minNextBy)
                                        .append(" minGeoLocationDiff: ").append(minGeoLocationDiff).append(')').toString());
                            }
                        } else if (minNextBy < remaining && minGeoLocationDiff > offset) {
                            offset = minGeoLocationDiff;
                        }
                    }
                }
                if (supplementary) {
                    service.supplementaryOffset = offset;
                } else {
                    service.primaryOffset = offset;
                }
                // Wait from clientDate until nextBy minus offset; with nextBy 60 s ahead and
                // offset 15000 it is about 45000, and timer caps it at 15000.
                long delta = nextBy.getTime() - offset - clientDate.getTime();
                long timer = Math.min(delta, 15000L);
                if (service.callback != null) {
                    service.callback.log(LogLevel2.Debug,
                            new StringBuilder("Next check in: ")
                            .append(DateUtils.formatElapsedTime(delta / 1000)).append(" (delta: ").append(delta)
                            .append("ms, timer: ").append(timer).append("ms) - ").append(supplementary ? "SUPPLEMENTARY" : "PRIMARY")
                            .toString());
                }
                // The pending timer for this kind is disposed first, so the new one replaces it. A
                // positive wait starts a timer that is stored and added to the service's
                // disposables. A zero or negative wait, meaning nextBy is already within the
                // offset, calls runScheduledCheck at once.
                if (supplementary) {
                    service.supplementaryTimer.dispose();
                    if (timer > 0L && delta > 0L) {
                        io.reactivex.rxjava3.disposables.Disposable observer = service.startTimer(timer, supplementary);
                        service.supplementaryTimer = observer;
                        service.getDisposables().add(observer);
                    } else {
                        service.runScheduledCheck(timer, supplementary);
                    }
                } else {
                    service.primaryTimer.dispose();
                    if (timer > 0L && delta > 0L) {
                        io.reactivex.rxjava3.disposables.Disposable observer = service.startTimer(timer, supplementary);
                        service.primaryTimer = observer;
                        service.getDisposables().add(observer);
                    } else {
                        service.runScheduledCheck(timer, supplementary);
                    }
                }
                if (service.callback != null) {
                    service.callback.log(LogLevel2.Debug,
                            new StringBuilder("geoLocate parsed - sending result to PORTAL ")
                            .append(response.responseCode).append(" (").append(supplementary ? "SUPPLEMENTARY" : "PRIMARY").append(')')
                            .toString());
                }
                // Reported only after scheduling, so the callback sees the result with the next
                // check already arranged.
                if (service.callback != null) {
                    service.callback.report(response.responseCode, supplementary, response);
                }
            }
        }
    }

    public GeoLocateResultConsumer(VelveTecService service, boolean supplementary) {
        this.service = service;
        this.supplementary = supplementary;
    }
}
