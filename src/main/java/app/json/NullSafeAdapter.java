/*
 * Wraps a Moshi adapter so that a JSON null reads as a Java null and a Java null writes as a JSON
 * null, leaving the delegate to handle only non-null values.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    public T fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed, or the reader would stay stuck on it for the next
            // value.
            reader.nextNull();
            return null;
        } else {
            return this.delegate.fromJson(reader);
        }
    }

    public void toJson(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            this.delegate.toJson(writer, value);
        }

    }

    public String toString() {
        return this.delegate + ".nullSafe()";
    }
}
