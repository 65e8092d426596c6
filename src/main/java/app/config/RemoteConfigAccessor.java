package app.config;

import inject.ProviderFactory;
import inject.ProvisionChecks;

public abstract class RemoteConfigAccessor implements ProviderFactory {
   /**
    * Supplies the remote config instance from the module, rejected by the provision check if null.
    */
   public static com.google.firebase.remoteconfig.a_2 resolve() {
      return (com.google.firebase.remoteconfig.a_2)ProvisionChecks.checkNotNull(FirebaseRemoteConfigModule.INSTANCE.provideFirebaseRemoteConfig());
   }
}
