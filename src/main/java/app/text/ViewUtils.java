package app.text;

import android.os.Handler;
import android.view.View;


public final class ViewUtils {

	public static View findRequiredView(int viewId, View parent) {
		return parent.requireViewById(viewId);
	}

	// Posts the task again after 500 ms under the "retry_token" token
	public static boolean postRetry(Handler handler, Runnable task) {
		return handler.postDelayed(task, "retry_token", 500L);
	}
}
