/*
 * Runnable that reports a redeem result to the in-app WebView by calling InAppMessage JavaScript.
 * For a failed request with status 404 it loads "javascript:InAppMessage.redeemFailure(404);".
 */
package app.push;

import app.inapp.InAppManager;

public final class RedeemCallback implements Runnable {
    public final int code;
    public final boolean success;

    public RedeemCallback(boolean success, int code) {
        this.success = success;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.success) {
            InAppManager.webView.loadUrl("javascript:InAppMessage.redeemSuccess();");
        } else {
            InAppManager.webView.loadUrl("javascript:InAppMessage.redeemFailure(" + this.code + ");");
        }
    }
}
