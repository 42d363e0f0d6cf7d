package velvetec.service;

import app.bridge.GeoLocationConfiguration;
import com.cyroro.velvetec.presentation.VelveTecService;
import com.dalneria.handler.MenuHandler;

/**
 * Dispatches on kind: 0 applies a geolocation configuration to a VelveTecService, any other kind
 * passes the string to MenuHandler. A target or value of the wrong type throws ClassCastException.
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
            default:
                MenuHandler.handleMenuText((MenuHandler) target, (String) obj);
        }
    }

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
