/*
 * Adapts fragment callbacks to the Play Core failure and activity-result interfaces. On failure,
 * kind 0 logs a review request failure on a HomeFragment, and any other kind reports an update
 * info failure on a RouteFragment.
 */
package com.dalneria.casino;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.tasks.OnFailureListener;

public final class HomeFailureCallback implements OnFailureListener, ActivityResultCallback {
    public final Fragment fragment;

    public final int kind;

    public HomeFailureCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // com.google.android.play.core.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            default:
                RouteFragment.onUpdateInfoFailure((RouteFragment) this.fragment, exception);
                break;
            case 0:
                HomeFragment.logReviewRequestFailure((HomeFragment) this.fragment, exception);
                break;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Ignores kind, so the fragment must be a HomeFragment whenever an instance is registered
        // for an activity result.
        HomeFragment.onGarsavexResult((HomeFragment) this.fragment, (ActivityResult) obj);
    }
}
