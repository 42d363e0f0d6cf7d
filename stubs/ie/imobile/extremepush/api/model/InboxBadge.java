// Stand-in for the push library's badge event (ie.imobile.extremepush.api.model.InboxBadge): the
// activity whose inbox badge is to be redrawn, posted on the bus.
package ie.imobile.extremepush.api.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class InboxBadge {
    public final WeakReference<Activity> mActivityHolder;

    public InboxBadge(WeakReference<Activity> activityHolder) {
        this.mActivityHolder = activityHolder;
    }
}
