/*
 * Returns the FirebaseRemoteConfig instance that FirebaseRemoteConfigModule provides, and throws a
 * NullPointerException rather than ever returning null.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemoteConfigAccessor implements Factory {
   public static com.google.firebase.remoteconfig.FirebaseRemoteConfig resolve() {
      return (com.google.firebase.remoteconfig.FirebaseRemoteConfig)Preconditions.checkNotNullFromProvides(FirebaseRemoteConfigModule.INSTANCE.provideFirebaseRemoteConfig());
   }
}
