package json;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * A interface for control of parser of a number
 *
 */
public interface NumberParser {
    /**
     * parse a number
     */
    Number parse(JsonReader reader) throws IOException;
}
