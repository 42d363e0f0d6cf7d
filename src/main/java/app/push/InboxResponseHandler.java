/*
 * Handles the inbox reply. It stores a positive max_age as the inbox invalidation interval and a
 * non-empty base_url as the inbox URL in "gcmlib_pref". Then it posts an InboxMessage on the bus
 * carrying the html field, or null when that field is empty. Failures are logged by the parent and
 * also post a null InboxMessage, so subscribers hear that the load ended without content.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.api.model.InboxMessage;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.push2.BusProvider;
import app.push2.PushLogger;
import app.push2.AppUtils;
import app.util.StringUtils;

/**
 * Response handler for the inboxer retrieval request
 */
public final class InboxResponseHandler extends BaseResponseHandler {
    public WeakReference<Context> contextRef;

    public InboxResponseHandler(Context context) {
        super("InboxResponseHandler", "Failed to retrieve inbox: ");
        contextRef = new WeakReference<>(context);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        BusProvider.getBus().post(new InboxMessage(null));
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = contextRef.get();
        com.google.android.gms.internal.measurement.a_2.l("Caught response: ", responseBody, logTag);
        // A collected context or an empty body returns without posting anything, unlike the
        // failure path, which always posts.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        int mode = StringUtils.mode;
        String inboxHtml = "";
        try {
            JSONObject responseJson = new JSONObject(responseBody);
            // A missing max_age defaults to -1, and zero or negative values are ignored, so a
            // reply without it leaves any stored interval unchanged.
            long invalidationInterval = responseJson.optLong("max_age", -1);
            if (invalidationInterval > 0 && AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor2 = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor2.putLong("SHARED_INBOX_INVALIDATION_INTERVAL", invalidationInterval);
                editor2.apply();
            }
            // optString with a null default returns null for a missing key, which
            // TextUtils.isEmpty treats as empty.
            String baseUrl = responseJson.optString("base_url", null);
            if (!TextUtils.isEmpty(baseUrl) && AppUtils.isPrefsAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putString("SHARED_INBOX_URL", baseUrl);
                editor.apply();
            }
            inboxHtml = responseJson.optString("html", "");
        } catch (JSONException | NullPointerException e) {
            PushLogger.logException("g", e);
        }
        if (!TextUtils.isEmpty(inboxHtml)) {
            BusProvider.getBus().post(new InboxMessage(inboxHtml));
        } else {
            BusProvider.getBus().post(new InboxMessage(null));
        }
    }
}
