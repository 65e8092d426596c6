/*
 * Enumerates two insertion sides, each paired with a fixed display label string.
 */
package app.feed;

public enum InsertPosition {
    BEFORE("Before"),
    AFTER("After");

    private final String label;

    InsertPosition(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
