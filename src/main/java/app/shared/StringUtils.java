/*
 * Reports true when the string is null or has no characters.
 */
package app.shared;

/** Text checks shared by the search screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * An empty string counts the same as null, but one made only of spaces does not.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
