package app.inapp;

import android.webkit.WebView;
import android.widget.PopupWindow;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.CloseInAppEvent;

import app.notify.EventDispatcher;
import app.push2.PushLogger;

public final class InAppDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public final void onDismiss() {
        Message message = InAppManager.message;
        PushLogger.logDebug("c", "onDismissListener hit");
        // Everything below is skipped while InAppManager.isClosing() is true.
        if (!InAppManager.isClosing()) {
            InAppManager.visible = false;
            WebView webView = InAppManager.webView;
            if (webView != null) {
                // Notifies the page's own script of the dismissal.
                webView.loadUrl("javascript:InAppMessage.dispatched();");
            } else {
                PushLogger.logDebug("c", "InAppWebView is null");
            }
            // Restores the saved UI flags only if the content view is still held, the message was not
            // full screen, and a value was saved.
            if (!(InAppManager.contentViewRef.get() == null || InAppManager.fullScreen || InAppManager.savedUiVisibility == null)) {
                InAppManager.contentViewRef.get().setSystemUiVisibility(InAppManager.savedUiVisibility.intValue());
            }
            // Posted last: the next queued message is shown at once and replaces the web view and
            // the saved flags read above.
            EventDispatcher.post(new CloseInAppEvent());
        }
    }
}
