/*
 * Declares one method through which an implementation exposes itself as a Map.
 */
package util.collect;

import java.util.Map;

public interface MapProvider {
  public abstract Map asMap();

}
