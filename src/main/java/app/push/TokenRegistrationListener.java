/*
 * Receives the result of the Firebase token request started in ApiConnectionManager.init. A
 * successful, non-empty token is saved as registration_iid, and then a device sync is queued
 * through enqueueSync. Failed tasks and empty tokens are ignored.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.notify.PushConnector;
import app.push2.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenRegistrationListener implements OnCompleteListener<String> {

    public final Context context;

    public TokenRegistrationListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }

        final String token = task.getResult();

        if (!TextUtils.isEmpty(token)) {
            PushConnector connector = PushConnector.instance;
            Context context = this.context;
            // If preferences are unavailable the token is not saved, but the sync is still queued.
            if (AppUtils.isPrefsAvailable(context)) {
                context.getSharedPreferences("gcmlib_pref", 0).edit().putString("registration_iid", token).apply();
            }
            ApiConnectionManager.getInstance().enqueueSync(this.context);
        }
    }
}
