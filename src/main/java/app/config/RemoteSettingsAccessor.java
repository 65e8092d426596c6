/*
 * Wraps the given FirebaseRemoteConfig into a RemoteConfigManager through
 * FirebaseRemoteConfigModule, and throws a NullPointerException if the module yields null.
 */
package app.config;

import remoteconfig.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemoteSettingsAccessor implements Factory {
   public static RemoteConfigManager resolve(com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseConfig) {
      return (RemoteConfigManager)Preconditions.checkNotNullFromProvides(FirebaseRemoteConfigModule.INSTANCE.provideRemoteConfigManager(firebaseConfig));
   }
}
