/*
 * Serializer decorator that runs an EventMapper ahead of a wrapped Serializer, so the mapper can
 * rewrite events or drop them.
 */
package app.serializer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

import serialization.Serializer;

/**
 * Will always call [eventMapper] before passing the event onto the [serializer].
 */
public final class MappingSerializer<T> implements Serializer<T> {

    @NonNull
    public final EventMapper<T> eventMapper;
    @Nullable
    public final Serializer<T> serializer;

    public MappingSerializer(@NonNull EventMapper<T> eventMapper, @Nullable Serializer<T> serializer) {
        this.eventMapper = eventMapper;
        this.serializer = serializer;
    }

    @Nullable
    @Override
    public final String serialize(@NonNull T model) throws JSONException {
        T eventCopy = eventMapper.map(model);
        // A null mapping means the event is dropped: null is returned and the wrapped serializer
        // is never called. Otherwise any JSONException it throws propagates unchanged.
        return (eventCopy == null)
                ? null
                : serializer.serialize(eventCopy);
    }
}
