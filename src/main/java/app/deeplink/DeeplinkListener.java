package app.deeplink;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Completion can be signalled through the continuation rather than through the returned Object.
 */
public interface DeeplinkListener {
    /**
     * Called when a new deeplink is received.
     */
    Object onNewDeeplink(String path, String action, Continuation<? super Unit> continuation);
}
