package app.config;

import configstore.RemoteConfigRepository;
import remoteconfig.RemoteConfigManager;

import inject.ProviderFactory;
import inject.ProvisionChecks;

public abstract class SettingsAccessor implements ProviderFactory {
   /**
    * Builds the config repository on top of the manager; the provision check rejects a null
    * repository.
    */
   public static RemoteConfigRepository resolve(RemoteConfigManager manager) {
      return (RemoteConfigRepository)ProvisionChecks.checkNotNull(FirebaseRemoteConfigModule.INSTANCE.provideRemoteConfigRepository(manager));
   }
}
