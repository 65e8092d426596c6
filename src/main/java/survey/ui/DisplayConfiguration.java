/*
 * Immutable value with one flag, shouldClipContent, which alone decides equality and hash.
 */
package survey.ui;

public final class DisplayConfiguration {
    private final boolean shouldClipContent;

    public DisplayConfiguration(boolean shouldClipContent) {
        this.shouldClipContent = shouldClipContent;
    }

    public final boolean getShouldClipContent() {
        return shouldClipContent;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DisplayConfiguration)) {
            return false;
        } else {
            DisplayConfiguration other = (DisplayConfiguration)obj;
            return this.shouldClipContent == other.shouldClipContent;
        }
    }

    public int hashCode() {
        // The hash is 1 for true and 0 for false, and the check below keeps 1 as 1, so equal
        // instances always share a hash.
        byte result = (byte)(this.shouldClipContent ? 1 : 0);
        if (result != 0) {
            result = (byte)1;
        }

        return result;
    }

    public String toString() {
        return "DisplayConfiguration(shouldClipContentFragment=" + this.shouldClipContent + ")";
    }
}
