package app.config;

import app.featureflag.FeatureFlagAggregator;
import app.featureflag.KeyFilter;

import inject.ProviderFactory;
import inject.ProvisionChecks;

/**
 * Static provider for the feature-flag aggregator built from two key filters; a null result is
 * rejected by the provision check.
 */
public abstract class SessionAccessor implements ProviderFactory {
   public static FeatureFlagAggregator resolve(KeyFilter first, KeyFilter second) {
      return (FeatureFlagAggregator)ProvisionChecks.checkNotNull(FeatureFlagModule.INSTANCE.createFeatureFlagProvider(first, second));
   }
}
