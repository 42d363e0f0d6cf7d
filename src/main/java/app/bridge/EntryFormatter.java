/*
 * Kotlin one-argument function used through its shared instance: invoke casts the item to
 * Map.Entry, then its key and value to String, and joins them; an item that is not an entry throws
 * ClassCastException.
 */
package app.bridge;

import java.util.Map;

// Formats a map entry as "key: value".
public final class EntryFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EntryFormatter instance = new EntryFormatter();

    public EntryFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        Map.Entry entry = (Map.Entry) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
        return ((String) entry.getKey()) + ": " + ((String) entry.getValue());
    }
}
