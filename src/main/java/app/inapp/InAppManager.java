package app.inapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import ie.imobile.extremepush.api.model.Message;

import java.lang.ref.WeakReference;

/**
 * The in-app popup on screen. Its state is static, since one popup shows at a time: the message,
 * the page's WebView, the host activity and content view, the UI flags to restore on dismiss, and
 * the flags the connector uses to show it again when its activity comes back.
 */
public final class InAppManager {
    public static boolean showing;
    public static boolean visible;
    public static boolean persistent;
    public static boolean fullScreen;
    public static boolean restorePending;
    public static boolean restoreHandled;
    public static Message message;
    public static WebView webView;
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
    public static WeakReference<View> contentViewRef = new WeakReference<>(null);
    public static Integer savedUiVisibility;

    public final BannerPopup popupWindow;

    public InAppManager(BannerPopup popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * True while the popup is taken down only to be shown again when its activity resumes, so the
     * dismissal is not a close of the message.
     */
    public static boolean isClosing() {
        return restorePending;
    }

    public static boolean isShowing() {
        return showing && visible;
    }

    public static void reset() {
        showing = false;
        visible = false;
        restorePending = false;
        restoreHandled = false;
    }

    /**
     * Full-window popup holding the in-app page.
     */
    public static final class BannerPopup extends PopupWindow {
        public BannerPopup(View contentView) {
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
    }
}
