/*
 * Receives Play Core task completions for the in-app review steps of a HomeFragment. Kind 0
 * handles completion of the review request, and any other kind handles completion of launching the
 * review flow.
 */
package com.dalneria.casino;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Map;

public final class HomeTaskCallback implements OnCompleteListener, ActivityResultCallback {
    public final HomeFragment fragment;

    public final int kind;

    public HomeTaskCallback(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // com.google.android.play.core.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            default:
                HomeFragment.onLaunchReviewFlowComplete(fragment, task);
                break;
            case 0:
                HomeFragment.onReviewRequestComplete(fragment, task);
                break;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Ignores kind: the result is cast to a Map and passed to the permissions handler.
        HomeFragment.onPermissionsResult(fragment, (Map) obj);
    }
}
