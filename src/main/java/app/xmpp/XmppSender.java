package app.xmpp;

import android.content.Context;

import cz.msebera.android.httpclient.entity.StringEntity;

import app.push2.PushLogger;

/**
 * The XMPP channel for geo and beacon hits. It is switched off in this app (SHARED_DEFAULT_GEO_XMPP
 * and SHARED_DEFAULT_BEACON_XMPP are stored false), so a request handed to it is only logged.
 */
public final class XmppSender {
    public void send(Context context, StringEntity request) {
        PushLogger.logDebug("XmppSender", "XMPP is off; request not sent");
    }
}
