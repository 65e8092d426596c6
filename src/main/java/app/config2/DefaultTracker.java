/*
 * Singleton Tracker with no state of its own; the private constructor leaves INSTANCE as its sole
 * instance.
 */
package app.config2;

public final class DefaultTracker implements Tracker {
    public static final DefaultTracker INSTANCE = new DefaultTracker();

    private DefaultTracker() {}
}
