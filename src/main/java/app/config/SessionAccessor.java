/*
 * Combines two KeyFilter providers, in the order given, into one FeatureFlagAggregator through
 * FeatureFlagModule, and rejects a null result with a NullPointerException.
 */
package app.config;

import app.featureflag.FeatureFlagAggregator;
import app.featureflag.KeyFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionAccessor implements Factory {
   public static FeatureFlagAggregator resolve(KeyFilter first, KeyFilter second) {
      return (FeatureFlagAggregator)Preconditions.checkNotNullFromProvides(FeatureFlagModule.INSTANCE.createFeatureFlagProvider(first, second));
   }
}
