/*
 * Contract for receiving items, either as a type and data pair to build from or as a ready-made
 * list.
 */
package app.push;

import java.util.List;

public interface ItemCallback<T> {
    void addItem(String type, String data);

    void addItems(List<T> list);
}
