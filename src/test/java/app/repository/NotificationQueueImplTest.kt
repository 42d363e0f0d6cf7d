/*
 * Adds a low, a medium and a high toast to NotificationQueueImpl and reads the single current
 * entry of its queue flow after each moveToNext.
 */
package app.repository

import com.cyroro.domain.model.notification.ToastNotification
import notification.Priority
import org.junit.Assert.assertSame
import org.junit.Test

/** Job C10: notifications wait by priority; the highest pending one is shown next. */
class NotificationQueueImplTest {
    private fun toast(dismissTime: Int, priority: Priority) =
        ToastNotification(dismissTime = dismissTime).apply { this.priority = priority }

    @Test
    fun showsTheFirstAtOnceThenTheHighestPendingPriority() {
        val queue = NotificationQueueImpl()
        val first = toast(1, Priority.LOW)
        val medium = toast(2, Priority.MEDIUM)
        val high = toast(3, Priority.HIGH)

        queue.add(first)
        queue.add(medium)
        queue.add(high)
        // The first toast is current at once even though its priority is the lowest, since it was
        // added while nothing was showing.
        assertSame(first, queue.queue.replayCache.single())

        queue.moveToNext()
        // High comes before medium even though medium was added first.
        assertSame(high, queue.queue.replayCache.single())

        queue.moveToNext()
        assertSame(medium, queue.queue.replayCache.single())
    }
}
