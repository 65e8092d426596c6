/*
 * Feed flag holder; isEnabled returns true unconditionally, with no stored state.
 */
package app.renritro;

public abstract class FeedFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
