/*
 * Contract for transforming an event of type T, where a null result is allowed.
 */
package app.serializer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventMapper<T> {
    @Nullable
    T map(@NonNull T event);
}
