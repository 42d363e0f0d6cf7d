/*
 * Queues notifications by priority and publishes the one to show through a shared flow that
 * replays its latest value. add publishes a notification at once when nothing is pending, or when
 * it is urgent and no urgent one is pending, and always stores it in its priority's list.
 * moveToNext removes the current notification from its list and publishes the last stored
 * notification of the first non-empty priority in DescendingNaturalOrder. moveToNext reads the
 * replay cache, so at least one emission must come first.
 */
package app.repository;

import com.cyroro.domain.model.notification.Notification;
import notification.Priority;
import app.notification.NotificationQueue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.comparators.DescendingNaturalOrder;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class NotificationQueueImpl implements NotificationQueue {
    public final LinkedHashMap<Priority, List<Notification>> notificationsByPriority;
    public final MutableSharedFlow<Notification> queue;

    public NotificationQueueImpl() {
        // Every Priority gets a list up front, so each later lookup by priority finds a list.
        LinkedHashMap notificationsMap = new LinkedHashMap();
        Priority[] values = Priority.values();
        for (Priority priority : values) {
            notificationsMap.put(priority, new ArrayList());
        }
        this.notificationsByPriority = notificationsMap;
        // A replay of one lets new collectors receive the current notification and lets moveToNext
        // read it back.
        this.queue = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    }

    @Override
    public SharedFlow<Notification> getQueue() {
        return FlowKt.asSharedFlow(queue);
    }

    @Override
    public void add(Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        Collection collectionValues = this.notificationsByPriority.values();
        boolean hasEntries = !collectionValues.isEmpty();
        int i = 0;
        boolean allEmpty = true;
        if (hasEntries) {
            Iterator it = collectionValues.iterator();
            while (it.hasNext()) {
                if (!((Collection) it.next()).isEmpty()) {
                    allEmpty = false;
                    break;
                }
            }
        }
        // Emit right away when nothing is pending, or for an urgent notification while no urgent one is pending
        if (allEmpty) {
            queue.tryEmit(notification);
        } else {
            // Example: with a non-urgent A showing and a non-urgent B pending, an urgent U is
            // emitted at once and replaces A. A second urgent notification arriving while U is
            // still stored only waits.
            if (notification.getPriority() == Priority.URGENT) {
                List list = this.notificationsByPriority.get(Priority.URGENT);
                if (list != null && list.isEmpty()) {
                    i = 1;
                }
            }
            if (i != 0) {
                queue.tryEmit(notification);
            }
        }
        List list2 = this.notificationsByPriority.get(notification.getPriority());
        if (list2 != null) {
            list2.add(notification);
        }
    }

    @Override
    public void moveToNext() {
        Notification current = (Notification) CollectionsKt.first(queue.getReplayCache());
        // The notification on show is also stored in its list, so it is removed here; remove drops
        // the first equal entry.
        List currentList = notificationsByPriority.get(current.getPriority());
        if (currentList != null) {
            currentList.remove(current);
        }
        Priority[] priorities = Priority.values();
        Intrinsics.checkNotNullParameter(priorities, "<this>");
        java.util.Comparator descendingOrder = DescendingNaturalOrder.instance;
        if (priorities.length > 1) {
            Arrays.sort(priorities, descendingOrder);
        }
        for (Priority priority : priorities) {
            List pending = notificationsByPriority.get(priority);
            // The last entry is taken, so within one priority the newest pending notification
            // comes first. Continuing the example, after U, B is shown before A. When every list
            // is empty, nothing is emitted.
            Notification last = pending != null ? (Notification) CollectionsKt.lastOrNull(pending) : null;
            if (last != null) {
                queue.tryEmit(last);
                return;
            }
        }
    }
}
