package app.mapping;

import androidx.activity.j_2;

import app.bridge.Navigation;
import app.bridge.NavigationItem;

import com.cyroro.data.model.ConditionalDataModel;
import com.cyroro.data.model.ItemDataModel;
import com.cyroro.data.model.NavigationDataModel;

import he.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wd.r_2;

public final class NavigationDataMapper {
    public final j_2 dispatcher;

    public NavigationDataMapper(j_2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final Navigation map(NavigationDataModel navigationDataModel) {
        h_2.f(navigationDataModel, "entity");
        boolean enabled = navigationDataModel.enabled;
        List<ItemDataModel> list = navigationDataModel.items;
        ArrayList arrayList = new ArrayList();
        // Only items with platforms.visible set are kept. An empty or all-hidden list gives an
        // empty item list, and enabled is kept as is.
        for (Object obj : list) {
            if (((ItemDataModel) obj).platforms.visible) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(r_2.Y0(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ItemDataModel itemDataModel = (ItemDataModel) it.next();
            this.dispatcher.getClass();
            h_2.f(itemDataModel, "entity");
            // The conditional field is dereferenced for every visible item, so a visible item with
            // a null conditional throws NullPointerException.
            ConditionalDataModel conditionalDataModel = itemDataModel.conditional;
            arrayList2.add(new NavigationItem(itemDataModel.type, itemDataModel.appLabel, itemDataModel.appAction, itemDataModel.externalUrl, itemDataModel.link, itemDataModel.image, itemDataModel.customImage, itemDataModel.fullWidth, conditionalDataModel.loggedIn, conditionalDataModel.loggedOut, conditionalDataModel.playModeOnly, conditionalDataModel.showLandscape, conditionalDataModel.showPortrait));
        }
        // Items keep the input order of the visible entries.
        return new Navigation(enabled, arrayList2);
    }
}
