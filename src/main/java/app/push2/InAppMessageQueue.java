/*
 * Queues in-app messages and shows them one at a time as a web-view banner popup over an activity.
 * ShowMessageAction entries wait in pendingActions, and showNextPending polls one only while no
 * dialog is flagged as showing. Running an entry calls showInApp and then sets dialogShowing.
 * showInApp fills InAppManager's static fields (activity, message, content view, web view, saved
 * UI visibility), builds the popup and its web view client, and records the popup against the
 * activity. When the Otto subscriber receives a CloseInAppEvent, it clears the flag and runs the
 * next queued action, so popups follow one another in queue order.
 */
package app.push2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import com.rush.mx.rb.R;

import app.inapp.BannerWebViewClient;
import app.inapp.InAppManager;
import app.inapp.InAppDismissListener;

import com.squareup.otto.Subscribe;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.CloseInAppEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public final class InAppMessageQueue {
    public static boolean inAppEnabled;
    public Message currentMessage;
    public WeakReference<Activity> activityRef;
    public InAppManager currentPopup;
    /**
     * Set after a queued message is shown and cleared by the close event; while true,
     * showNextPending does nothing.
     */
    public boolean dialogShowing;

    public String pendingId;
    /**
     * Pairs an activity with its popup; after showInApp runs, the list holds only the pair that
     * call added.
     */
    public ArrayList<Pair<WeakReference<Activity>, InAppManager>>
            activePopups = new ArrayList<Pair<WeakReference<Activity>, InAppManager>>();

    /**
     * Base for queued work; execute does nothing unless a subclass overrides it.
     */
    public abstract class PendingAction {
        public void execute(){}
    }
    /**
     * Used as a FIFO: poll takes the oldest action from the head.
     */
    public LinkedList<PendingAction> pendingActions = new LinkedList<PendingAction>();

    public final class ShowMessageAction extends PendingAction {
        public Message message;
        public ShowMessageAction(Message message) {
            super();
            this.message = message;
        }

        @Override
        public final void execute() {
            // The activity comes from the queue's activityRef, not from the message; if that
            // activity was collected, the action is dropped, because it has already been polled.
            Activity activity = activityRef.get();
            if(activity == null)
                return;
            showInApp(activity, message, false);
            dialogShowing = true;
        }
    }

    /**
     * Runs at most one queued action per call, and none while a dialog is flagged as showing or
     * when the queue is empty.
     */
    public final void showNextPending(){
        if(dialogShowing)
            return;
        PendingAction pendingAction = pendingActions.poll();
        if(pendingAction == null)
            return;
        pendingAction.execute();
    }

    /**
     * Linear search using equals against each weak reference's target; cleared references never
     * match, and null is returned when nothing matches. The activity argument must be non-null.
     */
    public final InAppManager findPopupFor(Activity activity){
        Pair<WeakReference<Activity>, InAppManager> match = null;
        for(Pair<WeakReference<Activity>, InAppManager> pair: activePopups){
            Activity ref = pair.first.get();
            if(activity.equals(ref)){
                match = pair;
                break;
            }
        }
        if(match == null)
            return null;
        return match.second;
    }


    public final void showInApp(Activity activity, Message message, boolean persistent) {
        // hostActivity is the same object as activity, read back at once while the argument still
        // holds it strongly.
        Activity hostActivity = new WeakReference<>(activity).get();
        this.activePopups = new ArrayList<>();

        PushLogger.logDebug("c", "PopupDialog ShowInApp");
        // The popup state is published through InAppManager's static fields, so any later call
        // replaces the previous values.
        InAppManager.showing = true;
        InAppManager.persistent = persistent;
        InAppManager.activityRef = new WeakReference<>(hostActivity);
        InAppManager.message = message;
        InAppManager.contentViewRef = new WeakReference<>(hostActivity.findViewById(android.R.id.content));
        View view = hostActivity.getLayoutInflater().inflate(R.layout.xpush_big_banner, null);
        InAppManager.webView = (WebView) view.findViewById(R.id.banner_webview);
        InAppManager.webView.getSettings().setJavaScriptEnabled(true);
        InAppManager.webView.loadUrl(message.inapp);
        InAppManager.webView.setBackgroundColor(0);
        InAppManager.webView.setLayerType(1, null);
        InAppManager.BannerPopup popupWindow = new InAppManager.BannerPopup(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new InAppDismissListener());
        // immersive full-screen flags, only when the content view is still there
        int uiVisibility = 0;
        if (InAppManager.contentViewRef.get() != null) {
            uiVisibility = 4102;
            // Keeps the content view's visibility flags from before the popup; when there is no
            // content view, this is 0 and the flag value passed on is 0 too.
            InAppManager.savedUiVisibility = InAppManager.contentViewRef.get().getSystemUiVisibility();
        } else {
            InAppManager.savedUiVisibility = 0;
        }
        BannerWebViewClient webViewClient = new BannerWebViewClient(hostActivity, popupWindow, uiVisibility, message);
        InAppManager.webView.setWebViewClient(webViewClient);

        // Registered against the original activity so that findPopupFor can return this popup for
        // it.
        InAppManager popup = new InAppManager(popupWindow);
        this.activePopups.add(new Pair<WeakReference<Activity>, InAppManager>(new WeakReference<>(activity), popup));
    }


    @Subscribe
    public void handleCloseInApp(CloseInAppEvent event){
        // The flag must be cleared first, because showNextPending returns early while it is true.
        dialogShowing = false;
        showNextPending();
    }
}
