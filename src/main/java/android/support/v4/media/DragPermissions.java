/*
 * Requests the activity's drag-and-drop permissions for the data carried by a given drag event.
 */
package android.support.v4.media;

import android.app.Activity;
import android.view.DragEvent;

public final class DragPermissions {
    public static void requestDragPermission(Activity activity, DragEvent dragEvent) {
        activity.requestDragAndDropPermissions(dragEvent);
    }
}
