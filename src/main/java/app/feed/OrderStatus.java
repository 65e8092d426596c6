/*
 * Defines three order states, each holding a constant display label returned by getLabel.
 */
package app.feed;

public enum OrderStatus {
    OPEN("Open"),
    CANCELLED("Cancelled"),
    COMPLETED("Completed");

    private final String label;

    OrderStatus(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
