// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served here):
// a node read as JSON, with its children and its value converted to the indicator's type.
package com.google.firebase.database;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Moshi MOSHI = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The child nodes in the order the server sent them; none when this node is not an object. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    /** This node as the indicator's type argument, or null when the node is empty. */
    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        if (value == null) {
            return null;
        }
        Type type = ((ParameterizedType) indicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return MOSHI.<T>adapter(type).fromJsonValue(value);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Failed to convert value of " + key + " to " + type, e);
        }
    }
}
