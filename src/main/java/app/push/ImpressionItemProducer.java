/*
 * Producer for impression items. e stamps each new ImpressionItem with the current time in whole
 * seconds. i hands non-empty batches to ApiConnectionManager by queueing an ImpressionsHitTask on
 * its taskQueue and then calling schedulePending.
 */
package app.push;

import ie.imobile.extremepush.api.model.ImpressionItem;

import java.util.List;

import app.session.SessionState;

public final class ImpressionItemProducer extends ItemProducer<ImpressionItem> {
    public final ApiConnectionManager dispatcher;

    public ImpressionItemProducer(ApiConnectionManager apiConnectionManager) {
        this.dispatcher = apiConnectionManager;
    }

    @Override
    public final Object e(String type, String data) {
        // Integer division truncates, so a clock reading of 12,999 ms gives 12.
        return new ImpressionItem(System.currentTimeMillis() / 1000, type, data);
    }

    @Override
    public final void i(List<ImpressionItem> list) {
        try {
            // Null or empty batches queue nothing, and an exception while queueing is caught
            // rather than passed to the caller.
            if (list != null && !list.isEmpty()) {
                ApiConnectionManager apiConnectionManager = this.dispatcher;
                apiConnectionManager.taskQueue.offer(apiConnectionManager.new ImpressionsHitTask(apiConnectionManager.context, list));
                apiConnectionManager.schedulePending();
            }
        } catch (Exception e) {
            int i = SessionState.startTimeMillis;
            com.google.android.gms.internal.measurement.a_2.l("a", "error sending elements", "a");
        }
    }
}
