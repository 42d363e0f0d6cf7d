/*
 * Tracks started activities in one lazily created, process-wide tracker and tells each registered
 * ActivityLifecycleListener about the first start, that is, when the started list is empty before
 * the new activity is added.
 */
package app.push2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ActivityTracker {
    public static ActivityTracker activityTracker;
    public ArrayList<ActivityLifecycleListener> listeners = new ArrayList<>();
    public ArrayList<Activity> pendingActivities = new ArrayList<>();
    public ArrayList<Activity> startedActivities = new ArrayList<>();

    public interface ActivityLifecycleListener {
        void onApplicationStart(Activity activity);
        void onApplicationStop();
        void onApplicationBackground();
        void onApplicationForeground(Activity activity);
    }

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static ActivityTracker getInstance() {
        if (activityTracker == null) {
            activityTracker = new ActivityTracker();
        }
        return activityTracker;
    }

    public final void onActivityStarted(Activity activity) {
        boolean noneStarted = this.startedActivities.isEmpty();
        // Listeners are only told about the first started activity
        if (noneStarted && this.listeners != null) {
            try {
                // Iterating a copy lets a listener add or remove listeners from inside its
                // callback without disturbing this loop; null entries are skipped.
                Iterator it = new ArrayList(this.listeners).iterator();
                while (it.hasNext()) {
                    ActivityLifecycleListener activityLifecycleListener = (ActivityLifecycleListener) it.next();
                    if (activityLifecycleListener != null) {
                        activityLifecycleListener.onApplicationStart(activity);
                    }
                }
            } catch (ConcurrentModificationException e) {
            }
        }
        // The activity is added only after the listeners are notified, so the emptiness test above
        // sees the state before this activity. The same activity started twice is stored twice.
        this.startedActivities.add(activity);
    }

}
