package json;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;

import com.google.gson.JsonIOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Converts Java objects to and from JSON.
 *
 */
public abstract class ValueAdapter {
  /**
   * Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}.
   *
   * @param out the stream to write JSON to.
   * @param value the Java object to convert. May be null.
   */
  public abstract void write(JsonWriter out, Object value) throws IOException;

  /**
   * Reads one JSON value (an array, object, string, number, boolean or null) and converts it to
   * a Java object. Returns the converted object.
   *
   * @param in the stream to read JSON from.
   * @return the converted Java object. May be null.
   */
  public abstract Object read(JsonReader in) throws IOException;

  /**
   * Converts {@code value} to a JSON tree, which may be a JSON object,
   * array, string, number, boolean or null.
   *
   * @param value the Java object to convert. May be null.
   */
  public final JsonElement toJsonTree(Object value) {
    // IOException is rethrown as the unchecked JsonIOException, so callers need no throws clause.
    try {
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      write(jsonWriter, value);
      return jsonWriter.get();
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  /**
   * Returns an adapter that writes and reads JSON null for a {@code null} value
   * and otherwise delegates to this adapter.
   */
  public final ValueAdapter nullSafe() {
    return new ValueAdapter() {
      @Override public void write(JsonWriter out, Object value) throws IOException {
        // Null never reaches the wrapped adapter; it is written as JSON null here.
        if (value == null) {
          out.nullValue();
        } else {
          ValueAdapter.this.write(out, value);
        }
      }

      @Override public Object read(JsonReader reader) throws IOException {
        // Peek before consuming: only a NULL token is taken with nextNull. Any other token is left
        // for the wrapped adapter to read.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          return null;
        }
        return ValueAdapter.this.read(reader);
      }
    };
  }
}
