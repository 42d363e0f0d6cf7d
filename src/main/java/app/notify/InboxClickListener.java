/*
 * Opens the inbox screen when the attached view is clicked, using the static
 * PushConnector.inboxOpen flag so further clicks are ignored while it is set.
 */
package app.notify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ie.imobile.extremepush.ui.InboxActivity;

import java.lang.ref.WeakReference;

public final class InboxClickListener implements View.OnClickListener {

	public final PushConnector sdk;
	public final WeakReference activityRef;

	public InboxClickListener(PushConnector pushConnector, WeakReference activityWeakReference) {

		sdk = pushConnector;
		activityRef = activityWeakReference;
	}

	@Override
	public void onClick(View view) {

		if (activityRef.get() != null) {
			Activity activity = (Activity)activityRef.get();
			// Open the inbox only once at a time
			if (activity != null && !PushConnector.inboxOpen) {
				// The intent is built from the SDK's own activity reference but started from this
				// listener's activity.
				Intent intent = new Intent(sdk.activityRef.get(), InboxActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Set before starting; this listener never clears it, so later clicks do nothing
				// until other code resets it.
				PushConnector.inboxOpen = true;
				activity.startActivityForResult(intent, 0);
			}
		}
	}
}
