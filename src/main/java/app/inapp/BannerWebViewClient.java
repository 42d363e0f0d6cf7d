package app.inapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.InAppActionDeliveredEvent;
import ie.imobile.extremepush.api.model.events.WebViewActionButtonClickEvent;
import ie.imobile.extremepush.api.model.events.WebViewRedeemEvent;

import java.lang.ref.WeakReference;

import app.notify.EventDispatcher;
import app.push2.PushLogger;

/**
 * Client of the in-app page. Once the page has loaded, the popup is shown over the host activity
 * and the delivery is reported (not again when the popup is only restored). The page talks back by
 * loading xp: links: xp://close closes the popup, xp://redeem?id=ACTION redeems the action,
 * xp://button?id=BUTTON&open=1 reports the button press and closes. Any other link opens outside.
 */
public class BannerWebViewClient extends WebViewClient {
    public final WeakReference<Activity> hostRef;
    public final InAppManager.BannerPopup popup;
    public final int uiVisibility;
    public final Message message;

    public BannerWebViewClient(Activity host, InAppManager.BannerPopup popup, int uiVisibility, Message message) {
        this.hostRef = new WeakReference<>(host);
        this.popup = popup;
        this.uiVisibility = uiVisibility;
        this.message = message;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Activity host = hostRef.get();
        if (host == null || host.isFinishing() || popup.isShowing()) {
            return;
        }
        View content = InAppManager.contentViewRef.get();
        if (uiVisibility != 0 && content != null) {
            content.setSystemUiVisibility(uiVisibility);
        }
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        InAppManager.visible = true;
        PushLogger.logDebug("BannerWebViewClient", "In-app message shown: " + message.id);
        if (!InAppManager.persistent) {
            EventDispatcher.post(new InAppActionDeliveredEvent(message));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("xp".equals(uri.getScheme())) {
            String command = uri.getHost();
            if ("redeem".equals(command)) {
                EventDispatcher.post(new WebViewRedeemEvent(uri.getQueryParameter("id")));
                return true;
            }
            if ("button".equals(command)) {
                String open = uri.getQueryParameter("open");
                // The event carries what the button does, not the shown message's own content.
                EventDispatcher.post(new WebViewActionButtonClickEvent(message.id, uri.getQueryParameter("url"),
                        uri.getQueryParameter("deeplink"), uri.getQueryParameter("inapp"), uri.getQueryParameter("id"),
                        open == null ? -1 : Integer.parseInt(open), false, null));
            }
            popup.dismiss();
            return true;
        }
        Activity host = hostRef.get();
        if (host != null) {
            try {
                host.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                PushLogger.logDebug("BannerWebViewClient", "Unable to open URL");
            }
        }
        popup.dismiss();
        return true;
    }
}
