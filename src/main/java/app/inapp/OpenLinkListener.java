/*
 * Click handler that sends the activity's url out as a VIEW intent, so another app opens it, then
 * closes the activity.
 */
package app.inapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ie.imobile.extremepush.ui.WebViewActivity;

public final class OpenLinkListener implements View.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.activity.url));
        this.activity.startActivity(browserIntent);
        // Finished only after the intent starts, so coming back from the opened link does not
        // return to this activity.
        this.activity.finish();
    }

    public OpenLinkListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
