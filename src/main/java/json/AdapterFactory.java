package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Creates type adapters for set of related types.
 *
 */
public interface AdapterFactory {
  /**
   * Returns a {@link ValueAdapter} for {@code type}.
   */
  ValueAdapter create(Gson gson, TypeToken type);
}
