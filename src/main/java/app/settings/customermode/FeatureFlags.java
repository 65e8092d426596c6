/*
 * Exposes one static check, isEnabled, which always returns true.
 */
package app.settings.customermode;

public abstract class FeatureFlags {
   public static boolean isEnabled() {
      return true;
   }
}
