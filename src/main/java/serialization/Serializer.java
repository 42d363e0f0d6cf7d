package serialization;

import org.json.JSONException;

/**
 * Turns a model into its JSON text; null when the model is dropped.
 */
public interface Serializer<T> {
    String serialize(T model) throws JSONException;
}
