/*
 * Handles the inbox badge reply by posting an InboxBadge on the BusProvider bus. A badge value
 * that differs from the stored one is saved, and the InboxBadge holding the activity reference is
 * posted. An empty body, a missing or unparsable badge, an unchanged value or a failed request all
 * post an InboxBadge with an empty activity reference instead.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.api.model.InboxBadge;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.push2.BusProvider;
import app.push2.PushLogger;
import app.push2.AppUtils;
import app.util.StringUtils;

/**
 * Response handler for the inboxBadger retrieval request
 */
public final class InboxBadgeHandler extends BaseResponseHandler {

    public WeakReference<Context> contextRef;
    /**
     * Built once from the activity reference and posted as it is whenever the badge changes.
     */
    public InboxBadge badge;

    public InboxBadgeHandler(Context context, WeakReference<Activity> activityRef) {
        super("i", "Failed to retrieve inboxBadge: ");
        contextRef = new WeakReference<>(context);
        badge = new InboxBadge(activityRef);
    }

    /**
     * Wraps an empty WeakReference, marking a reply that carries no new badge.
     */
    public static void clearBadge() {
        BusProvider.getBus().post(new InboxBadge(new WeakReference<>(null)));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        clearBadge();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = contextRef.get();
        com.google.android.gms.internal.measurement.a_2.l("Caught response: ", responseBody, logTag);
        // A collected context returns without posting anything, so listeners get no event for this
        // reply.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(responseBody)) {
            clearBadge();
            return;
        }
        int mode = StringUtils.mode;
        String badge2 = "";
        try {
            JSONObject responseJson = new JSONObject(responseBody);
            badge2 = responseJson.optString("badge", "");
        } catch (JSONException | NullPointerException e) {
            PushLogger.logException("g", e);
        }
        String inboxBadger = String.valueOf(AppUtils.getInboxBadge(context));
        // The stored value is compared as text. If it reads "3" and the reply gives "3",
        // clearBadge runs; a reply of "5" stores "5" and posts the badge.
        if (TextUtils.isEmpty(badge2) || TextUtils.equals(inboxBadger, badge2)) {
            clearBadge();
        } else {
            AppUtils.setInboxBadge(context, badge2);
            BusProvider.getBus().post(this.badge);
        }
    }
}
