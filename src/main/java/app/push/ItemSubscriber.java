/*
 * Ties a FileListStore and an ItemProducer to the app lifecycle. Each instance adds itself to
 * ActivityTracker's listener list in its constructor. The append flag chosen there decides, for
 * the object's whole life, which of the store's two restore methods runs with the producer.
 */
package app.push;

import android.app.Activity;

import java.util.List;

import app.push2.ActivityTracker;

/**
 * Stores items in a FileListStore. After each single add, on app stop and on app foreground
 * it calls restoreTags when append is true, else restoreSecondaryTags.
 */
public final class ItemSubscriber<T> implements ActivityTracker.ActivityLifecycleListener, ItemCallback<T> {
    public final boolean append;
    public final ItemProducer producer;
    public final FileListStore<T> target;

    public ItemSubscriber(FileListStore<T> fileListStore, ItemProducer producer, boolean append) {
        ActivityTracker.getInstance().listeners.add(this);
        this.target = fileListStore;
        this.producer = producer;
        this.append = append;
    }

    @Override
    public final void addItem(String title, String subtitle) {
        // The store receives the item before the restore call runs.
        this.target.addItem((T) this.producer.e(title, subtitle));
        if (this.append) {
            this.target.restoreTags(this.producer);
        } else {
            this.target.restoreSecondaryTags(this.producer);
        }
    }

    @Override
    public final void addItems(List<T> objs) {
        // Bulk adds only append, and trigger no restore until the next stop or foreground event.
        this.target.addAllItems(objs);
    }

    @Override
    public final void onApplicationStart(Activity activity) {
    }

    @Override
    public final void onApplicationStop() {
        if (this.append) {
            this.target.restoreTags(this.producer);
        } else {
            this.target.restoreSecondaryTags(this.producer);
        }
    }

    @Override
    public final void onApplicationBackground() {
    }

    @Override
    public final void onApplicationForeground(Activity activity) {
        if (this.append) {
            this.target.restoreTags(this.producer);
        } else {
            this.target.restoreSecondaryTags(this.producer);
        }
    }
}
