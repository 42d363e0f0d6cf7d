package app.queue;

import java.io.File;

import app.push.ApiConnectionManager;
import app.push.FileListStore;
import app.push.ImpressionItemProducer;
import app.push.ItemCallback;
import app.push.ItemSubscriber;
import app.push.TagItemProducer;
import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.TagItem;

/**
 * Builds the tag and impression queues of ApiConnectionManager. Items are kept in a file under the
 * app's files dir, at most limit of them, and sent as a batch after each add, when the app comes to
 * the foreground and when it stops (ItemSubscriber). The copies hold no flush for the store-only
 * ItemForwarder, so batching mode 1 is stored the same way as the default mode 3.
 */
public final class QueueFactory {
    private QueueFactory() {
    }

    public static ItemCallback<TagItem> createTagQueue(ApiConnectionManager manager, int batchingMode, int limit) {
        FileListStore<TagItem> store = new FileListStore<>(new File(manager.context.getFilesDir(), "xp_tags.json"), limit);
        TagItemProducer producer = new TagItemProducer(manager);
        return new ItemSubscriber<TagItem>(store, producer, true);
    }

    public static ItemCallback<ImpressionItem> createImpressionQueue(ApiConnectionManager manager, int batchingMode, int limit) {
        FileListStore<ImpressionItem> store = new FileListStore<>(new File(manager.context.getFilesDir(), "xp_impressions.json"), limit);
        ImpressionItemProducer producer = new ImpressionItemProducer(manager);
        return new ItemSubscriber<ImpressionItem>(store, producer, false);
    }
}
