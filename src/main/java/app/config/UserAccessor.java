package app.config;

import app.featureflag.KeyFilter;
import remoteconfig.RemoteConfigManager;

import inject.ProviderFactory;
import inject.ProvisionChecks;

public abstract class UserAccessor implements ProviderFactory {
   /**
    * Builds the remote-config backed key filter; the module's result passes through a not-null
    * provision check before returning.
    */
   public static KeyFilter resolve(RemoteConfigManager remoteConfigManager) {
      return (KeyFilter)ProvisionChecks.checkNotNull(FeatureFlagModule.INSTANCE.provideFirebaseFeatureFlagProvider(remoteConfigManager));
   }
}
