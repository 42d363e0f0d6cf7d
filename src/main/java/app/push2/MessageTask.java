/*
 * Runs the inherited ImageDownloadTask for one message. When that finishes, it stores the result
 * string in PushNotifier.encodedIcons under the message id and starts carousel image downloads
 * from index 0.
 */
package app.push2;

import android.content.Context;
import android.content.Intent;

import ie.imobile.extremepush.api.model.Message;

public final class MessageTask extends PushNotifier.ImageDownloadTask {
	public final Message message;
	public final Intent intent;
	public final Context context;

	public MessageTask(final String s, final Message message, final Context context) {
		super(s);
		this.message = message;
		// Always null here, so downloadCarouselImages receives no intent from this task.
		this.intent = null;
		this.context = context;
	}

	@Override
	public final void onPostExecute(final String o) {
		final String str = (String)o;
		super.onPostExecute(str);
		PushNotifier.encodedIcons.put(message.id, str);
		PushNotifier.downloadCarouselImages(message, this.intent, this.context, 0, null);
	}
}
