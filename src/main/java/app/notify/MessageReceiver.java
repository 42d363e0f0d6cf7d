/*
 * Handles any broadcast by first draining PushConnector.pendingIntents into sdk.processIntent,
 * then processing the received intent itself unless it carries the "inapp_message_broadcast"
 * extra.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push2.PushLogger;

/**
 * A BroadcastReceiver for processing messages.
 */
public final class MessageReceiver extends BroadcastReceiver {

	public final PushConnector sdk;

	public MessageReceiver(PushConnector pushConnector) {

		sdk = pushConnector;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		PushLogger.logDebug("e", "receiver registered and broadcast received");

		while (PushConnector.pendingIntents.size() > 0) {

			PushLogger.logDebug("e", "Processing message queue");

			Intent storedIntent = PushConnector.pendingIntents.poll();

			sdk.processIntent(storedIntent, "ie.imobile.extremepush.action_message");

		}

		// In-app broadcasts only trigger the queue drain and are not processed themselves.
		if (!intent.hasExtra("inapp_message_broadcast"))
			sdk.processIntent(intent, "ie.imobile.extremepush.action_message");

	}

}
