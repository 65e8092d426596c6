/*
 * Returns a KeyFilter backed by the given RemoteConfigManager from FeatureFlagModule, and throws a
 * NullPointerException when the module returns null.
 */
package app.config;

import app.featureflag.KeyFilter;
import remoteconfig.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserAccessor implements Factory {
   public static KeyFilter resolve(RemoteConfigManager remoteConfigManager) {
      return (KeyFilter)Preconditions.checkNotNullFromProvides(FeatureFlagModule.INSTANCE.provideFirebaseFeatureFlagProvider(remoteConfigManager));
   }
}
