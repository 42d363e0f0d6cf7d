/*
 * Converts one navigation block from the data layer into the domain Navigation, keeping its
 * enabled flag and turning each Android-visible item into a flat NavigationItem. The work is done
 * in two passes: a filter into a first list, then a map into a second list sized from the first.
 */
package app.mapping;


import app.bridge.Navigation;
import app.bridge.NavigationItem;

import com.cyroro.data.model.ConditionalDataModel;
import com.cyroro.data.model.ItemDataModel;
import com.cyroro.data.model.NavigationDataModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NavigationDataMapper {
    public final Object dispatcher;

    public NavigationDataMapper(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final Navigation map(NavigationDataModel navigationDataModel) {
        Intrinsics.checkNotNullParameter(navigationDataModel, "entity");
        boolean enabled = navigationDataModel.getEnabled();
        List<ItemDataModel> list = navigationDataModel.getItems();
        ArrayList arrayList = new ArrayList();
        // Only items with platforms.androidApp set are kept. An empty or all-hidden list gives an
        // empty item list, and enabled is kept as is.
        for (Object obj : list) {
            if (((ItemDataModel) obj).getPlatforms().getAndroidApp()) {
                arrayList.add(obj);
            }
        }
        // collectionSizeOrDefault returns the size for a Collection and 10 otherwise; an ArrayList
        // is a Collection, so the capacity equals the number of kept items.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ItemDataModel itemDataModel = (ItemDataModel) it.next();
            // getClass on dispatcher only null-checks it, and the item mapping itself is done
            // inline below.
            this.dispatcher.getClass();
            Intrinsics.checkNotNullParameter(itemDataModel, "entity");
            ConditionalDataModel conditionalDataModel = itemDataModel.getConditional();
            // The item's eight own fields come first and the conditional's five flags follow, in
            // the order NavigationItem's constructor takes them.
            arrayList2.add(new NavigationItem(itemDataModel.getType(), itemDataModel.getAppLabel(), itemDataModel.getAppAction(), itemDataModel.getExternalUrl(), itemDataModel.getLink(), itemDataModel.getImage(), itemDataModel.getCustomImage(), itemDataModel.getFullWidth(), conditionalDataModel.getLoggedIn(), conditionalDataModel.getLoggedOut(), conditionalDataModel.getPlayModeOnly(), conditionalDataModel.getShowLandscape(), conditionalDataModel.getShowPortrait()));
        }
        // For example, three items of which one has androidApp false give a Navigation holding the
        // other two, in their original order.
        return new Navigation(enabled, arrayList2);
    }
}
