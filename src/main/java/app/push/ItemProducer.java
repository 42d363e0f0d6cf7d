package app.push;

import java.util.List;

/**
 * Base of the tag and impression producers: e builds one item from a type/data pair, i sends a
 * batch of stored items.
 */
public abstract class ItemProducer<T> {
    public abstract Object e(String type, String data);

    public abstract void i(List<T> list);
}
