/*
 * Returns a KeyFilter built by FeatureFlagModule from the given PreferencesManager, and throws a
 * NullPointerException if the module returns null.
 */
package app.config;

import app.featureflag.KeyFilter;

import com.elteren.teldevik.common.preferences.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferencesAccessor implements Factory {
   public static KeyFilter resolve(PreferencesManager manager) {
      return (KeyFilter)Preconditions.checkNotNullFromProvides(FeatureFlagModule.INSTANCE.providePreferencesFeatureFlagProvider(manager));
   }
}
