package util.collect;

import java.util.Map;
import java.util.Set;

import com.google.common.base.Function;

/**
 * Static utility methods pertaining to {@link Map} instances.
 */
public abstract class Maps {
  /**
   * Implements the {@link Map#equals(Object)} method for the given map.
   * @param map The map to implement the equals for.
   * @param object The object to compare with.
   * @return The usual result for an object equality check.
   */
  static boolean mapEquals(Map map, Object object) {
    if (map == object) return true;

    if (object instanceof Map) {
      Map that = (Map) object;

      // Equality rests only on the entry sets, so maps of different classes with the same entries
      // are equal.
      return map.entrySet().equals(that.entrySet());
    }
    return false;
  }

  /**
   * Returns a function that extracts the key of a Map.Entry object.
   */
  static Function keyFunction() {
    return EntryFunction.KEY;
  }

  /**
   * An utility method that makes a String representation of the given map.
   * @param map The map to write to a String.
   * @return The map's entries as "{key=value, ...}".
   */
  static String mapToString(Map map) {
    // Entries appear in entrySet iteration order. For {a=1, b=2} the result is "{a=1, b=2}", and
    // an empty map gives "{}".
    StringBuilder buffer = Collections2.newStringBuilderForCollection(map.size());
    buffer.append('{');

    boolean first = true;
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      // The separator goes before every entry except the first, so there is no trailing ", ".
      if (!first)
        buffer.append(", ");

      buffer.append(entry.getKey()).append('=').append(entry.getValue());
      first = false;
    }

    return buffer.append('}').toString();
  }

  private enum EntryFunction implements Function {
    KEY {
      @Override
      public Object apply(final Object object) {
        // Any argument that is not a Map.Entry fails this cast with ClassCastException. The same
        // holds for VALUE.
        return extract((Map.Entry) object);
      }

      public Object extract(Map.Entry entry) {
        return entry.getKey();
      }
    },
    VALUE {
      @Override
      public Object apply(final Object object) {
        return extract((Map.Entry) object);
      }

      public Object extract(Map.Entry entry) {
        return entry.getValue();
      }
    }
  }

  /**
   * Returns a function that extracts the value of a Map.Entry object.
   */
  static Function valueFunction() {
    return EntryFunction.VALUE;
  }
}
