/*
 * Builds a RemoteConfigRepository from the given RemoteConfigManager through
 * FirebaseRemoteConfigModule, and throws a NullPointerException if none is produced.
 */
package app.config;

import repository.RemoteConfigRepository;
import remoteconfig.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsAccessor implements Factory {
   public static RemoteConfigRepository resolve(RemoteConfigManager manager) {
      return (RemoteConfigRepository)Preconditions.checkNotNullFromProvides(FirebaseRemoteConfigModule.INSTANCE.provideRemoteConfigRepository(manager));
   }
}
