/*
 * Derives a Context whose operations are attributed to the "android:camera" tag.
 */
package app.camera2;

import android.content.Context;

public final class AttributionContexts {
    public static Context createCameraContext(Context cx) {
        return cx.createAttributionContext("android:camera");
    }
}
