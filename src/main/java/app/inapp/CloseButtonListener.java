/*
 * Click handler that closes the web view activity it was built with; it keeps no other state.
 */
package app.inapp;

import android.view.View;

import ie.imobile.extremepush.ui.WebViewActivity;

public final class CloseButtonListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public CloseButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ends that activity on every click, whichever view was tapped.
        this.activity.finish();
    }
}
