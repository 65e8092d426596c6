package app.config;

import app.featureflag.KeyFilter;

import com.elteren.teldevik.common.preferences.PreferencesManager;

import inject.ProviderFactory;
import inject.ProvisionChecks;

public abstract class PreferencesAccessor implements ProviderFactory {
   /**
    * Builds the preferences-backed key filter from the manager; a null result from the module
    * fails the provision check.
    */
   public static KeyFilter resolve(PreferencesManager manager) {
      return (KeyFilter)ProvisionChecks.checkNotNull(FeatureFlagModule.INSTANCE.providePreferencesFeatureFlagProvider(manager));
   }
}
