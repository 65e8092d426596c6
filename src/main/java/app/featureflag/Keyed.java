/*
 * Exposes a string key that identifies an object.
 */
package app.featureflag;

public interface Keyed {
    String getKey();
}
