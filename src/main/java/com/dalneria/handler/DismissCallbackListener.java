/*
 * Forwards a dialog's dismissal to WebViewHandler.onDialogDismiss. It passes the handler and
 * callback fixed at construction along with the dismissed dialog, so one listener object carries
 * all three arguments.
 */
package com.dalneria.handler;

import android.content.DialogInterface;
import android.os.Handler;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final Runnable callback;
    public final Handler handler;

    public DismissCallbackListener(Handler handler, com.google.firebase.installations.a_2 callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WebViewHandler.onDialogDismiss(this.handler, this.callback, dialogInterface);
    }
}
