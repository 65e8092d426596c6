/*
 * Returns obj when non-null, else defaultObj, which must not itself be null.
 */
package ui.base;

import java.util.Objects;

public abstract class ObjectUtils {
    public static Object firstNonNullOrDefault(Object obj, Object defaultObj) {
        if (obj != null) {
            return obj;
        }
        Objects.requireNonNull(defaultObj, "defaultObj");
        return defaultObj;
    }
}
