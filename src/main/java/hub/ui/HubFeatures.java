/*
 * Feature switch for the hub: isEnabled returns true on every call.
 */
package hub.ui;

public abstract class HubFeatures {

    public static boolean isEnabled() {
        return true;
    }
}
