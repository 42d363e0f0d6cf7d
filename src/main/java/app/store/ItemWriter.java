package app.store;

import java.util.List;

/**
 * Stores items for later upload.
 */
public interface ItemWriter<T> {
    void write(List<T> items);
}
