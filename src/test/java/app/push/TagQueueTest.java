/*
 * Builds an ApiConnectionManager by hand with processing off and a tag queue from QueueFactory,
 * adds two tags, and checks that each became its own TagsHitTask.
 */
package app.push;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.queue.QueueFactory;

@RunWith(RobolectricTestRunner.class)
public class TagQueueTest {

    @Test
    public void everyTagAddedLaterIsSentInItsOwnBatch() {
        ApiConnectionManager manager = new ApiConnectionManager();
        // With processing off, the tasks stay in taskQueue, where the test counts them.
        manager.processingEnabled = false;
        manager.context = RuntimeEnvironment.getApplication();
        manager.tagQueue = QueueFactory.createTagQueue(manager, 3, 1000);

        manager.tagQueue.addItem("user.external_id", "p-17");
        manager.tagQueue.addItem("user.first_name", "Ann");

        assertEquals(2, manager.taskQueue.size());
        for (Object task : manager.taskQueue) {
            assertEquals(1, ((ApiConnectionManager.TagsHitTask) task).tags.size());
        }
    }
}
