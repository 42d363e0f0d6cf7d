/*
 * ItemCallback that builds single items with the producer's e and appends them, or appends whole
 * lists, to a FileListStore. It makes none of the follow-up restore calls that ItemSubscriber
 * makes.
 */
package app.push;

import java.util.List;

public final class ItemForwarder<T> implements ItemCallback<T> {
    public final ItemProducer producer;
    public final FileListStore<T> target;

    public ItemForwarder(FileListStore fileListStore, ItemProducer producer) {
        this.target = fileListStore;
        this.producer = producer;
    }

    @Override
    public final void addItem(String title, String subtitle) {
        this.target.addItem((T) this.producer.e(title, subtitle));
    }

    @Override
    public final void addItems(List<T> objs) {
        this.target.addAllItems(objs);
    }
}
