/*
 * Lists three message delivery states, each carrying a readable label to show for that state.
 */
package app.feed;

public enum MessageStatus2 {
    SENDING("Sending..."),
    SENT("Sent"),
    ERROR("Failed to send message");

    private final String label;

    MessageStatus2(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
