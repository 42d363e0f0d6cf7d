/*
 * Adapts one stored target object to two callback interfaces, forwarding an Adjust deeplink
 * callback or a Play Core update-info success to static handlers. The callback that fires decides
 * the expected target type, because each method casts target differently.
 */
package com.dalneria.casino;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

// Shared callback holder: the target is an AdjustConfigurator for deeplinks or a RouteFragment for update info.
public final class DeeplinkUpdateListener implements OnDeeplinkResponseListener, OnSuccessListener {
    public final Object target;

    public DeeplinkUpdateListener(Object target) {
        this.target = target;
    }

    @Override
    public final boolean launchReceivedDeeplink(Uri uri) {
        // The handler's boolean goes straight back to the Adjust SDK as its answer for this
        // deeplink.
        return AdjustConfigurator.onDeeplinkResponse((AdjustConfigurator) this.target, uri);
    }

    @Override
    public final void onSuccess(Object obj) {
        RouteFragment.onUpdateInfoSuccess((RouteFragment) this.target, (AppUpdateInfo) obj);
    }
}
