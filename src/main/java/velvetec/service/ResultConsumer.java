package velvetec.service;

import app.bridge.GeoLocationConfiguration;
import com.cyroro.velvetec.presentation.VelveTecService;

/**
 * Kind 0 (the only kind) applies a geolocation configuration to a VelveTecService. A target or
 * value of the wrong type throws ClassCastException.
 */
public final class ResultConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Object target;
    public final int kind;

    @Override 
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                VelveTecService service = (VelveTecService) target;
                GeoLocationConfiguration configuration = (GeoLocationConfiguration) obj;
                // The enabled flag and the entry list are both replaced from the same
                // configuration, so they change together.
                service.dynamicNextByEnabled = configuration.enableDynamicNextByAndroid;
                // Entries are kept ordered by their minimum nextBy value
                service.dynamicNextBy = kotlin.collections.CollectionsKt.sortedWith(configuration.dynamicNextBy, new NextByComparator<>());
                break;
        }
    }

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
