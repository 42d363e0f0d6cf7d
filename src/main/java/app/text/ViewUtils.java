package app.text;

import android.os.Handler;
import android.view.View;

import com.garsavex.sdk.camera.core.g_2;

public final class ViewUtils {

	public static View findRequiredView(int viewId, View parent) {
		return parent.requireViewById(viewId);
	}

	// Posts the task again after 500 ms under the "retry_token" token
	public static boolean postRetry(Handler handler, g_2 task) {
		return handler.postDelayed(task, "retry_token", 500L);
	}
}
