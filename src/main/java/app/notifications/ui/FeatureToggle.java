/*
 * isEnabled returns true unconditionally, with no state or configuration behind it.
 */
package app.notifications.ui;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }

}
