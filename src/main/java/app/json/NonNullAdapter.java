/*
 * Wraps a Moshi adapter so that a JSON null is rejected both when reading and when writing,
 * throwing JsonDataException with the current JSON path; any non-null value passes straight to the
 * delegate.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NonNullAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    public T fromJson(JsonReader reader) throws IOException {
        // Peeks without consuming, so the delegate still receives the whole value when it is not
        // null.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        } else {
            return this.delegate.fromJson(reader);
        }
    }

    public void toJson(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        } else {
            this.delegate.toJson(writer, value);
        }
    }

    public String toString() {
        return this.delegate + ".nonNull()";
    }
}
