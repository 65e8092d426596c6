package app.config;

import remoteconfig.RemoteConfigManager;

import inject.ProviderFactory;
import inject.ProvisionChecks;

public abstract class RemoteSettingsAccessor implements ProviderFactory {
   /**
    * Wraps the remote config instance in a manager via the module; a null manager fails the
    * provision check.
    */
   public static RemoteConfigManager resolve(com.google.firebase.remoteconfig.a_2 firebaseConfig) {
      return (RemoteConfigManager)ProvisionChecks.checkNotNull(FirebaseRemoteConfigModule.INSTANCE.provideRemoteConfigManager(firebaseConfig));
   }
}
