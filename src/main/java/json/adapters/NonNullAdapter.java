/*
 * Wraps another Moshi adapter so null is an error in both directions: reading JSON null or writing
 * a Java null throws JsonDataException naming the current path, and every other value goes to the
 * delegate unchanged.
 */
package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullAdapter extends JsonAdapter {

    private final JsonAdapter delegate;

    public NonNullAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // peek only inspects the next token, so when it is not null the delegate still reads the
        // whole value itself.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        }
        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        }
        delegate.toJson(writer, value);
    }

    @Override
    public String toString() {
        return delegate + ".nonNull()";
    }
}
