/*
 * RxJava mapper whose kind picks one of two conversions for ConfigurationServiceImpl. Kind 0 takes
 * a ConfigService, requests its settings as an Observable and converts each
 * GeoLocationConfigurationResponse through the outer toGeoLocationConfiguration. Any other kind
 * takes a list of NavLoyaltyLevelColorsResponse and turns it into a list of NavLoyaltyLevelColors;
 * ServiceProviderFunction builds it with kind 1 for the regions response.
 */
package app.gameservice;

import app.api.ConfigService;
import app.bridge.NavLoyaltyLevelColors;
import com.cyroro.data.network.model.NavLoyaltyLevelColorsResponse;
import com.cyroro.data.network.model.GeoLocationConfigurationResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class MappingFunction implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final int kind;
    public final ConfigurationServiceImpl outer;

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                ConfigurationServiceImpl this$0 = (ConfigurationServiceImpl) outer;
                ConfigService configurationServiceProvider = (ConfigService) value;
                Intrinsics.checkNotNullParameter(
                        this$0, "this$0");
                Observable<GeoLocationConfigurationResponse> getConfig = configurationServiceProvider.settings().toObservable();
                // The value returned for kind 0 is itself an Observable, not a converted settings
                // object.
                return getConfig.map(this$0::toGeoLocationConfiguration);
            }
            default: {
                ConfigurationServiceImpl this$0 =
                        (ConfigurationServiceImpl) outer;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(
                        this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(
                        list, "list");
                // collectionSizeOrDefault returns the list's own size because a List is a
                // Collection, so three entries preallocate capacity 3; the default 10 applies only
                // to iterables that are not collections.
                List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Object item$iv : list) {
                    NavLoyaltyLevelColorsResponse navLoyaltyLevelColorsResponse = (NavLoyaltyLevelColorsResponse) item$iv;
                    Intrinsics.checkNotNullParameter(navLoyaltyLevelColorsResponse,
                            "entity");
                    // Fields are copied one to one in list order; an empty list gives an empty
                    // list, and an element of another type throws ClassCastException.
                    arrayList.add(new NavLoyaltyLevelColors(navLoyaltyLevelColorsResponse.getImage(), navLoyaltyLevelColorsResponse.getTextColor(), navLoyaltyLevelColorsResponse.getAppColor(), navLoyaltyLevelColorsResponse.getMinLevel(), navLoyaltyLevelColorsResponse.getMaxLevel()));
                }
                return arrayList;
            }
        }
    }

    public MappingFunction(ConfigurationServiceImpl outer, int kind) {
        this.kind = kind;
        this.outer = outer;
    }

}
