/*
 * Builds the feature-flag objects: a remote-config provider and a preferences provider, each
 * exposed as a KeyFilter. These are then combined into one FeatureFlagAggregator. Callers create
 * both providers first and pass them to createFeatureFlagProvider.
 */
package app.config

import app.featureflag.FeatureFlagAggregator
import app.featureflag.KeyFilter
import app.featureflag.PreferencesFeatureFlagProvider
import app.featureflag.RemoteConfigFeatureFlagProvider
import remoteconfig.RemoteConfigManager
import com.elteren.teldevik.common.preferences.PreferencesManager

object FeatureFlagModule {

    fun createFeatureFlagProvider(
        firebaseFeatureFlagProvider: KeyFilter,
        preferencesFeatureFlagProvider: KeyFilter
    ): FeatureFlagAggregator {
        // The remote-config provider is passed first and the preferences provider second, and the
        // aggregator receives them in that order.
        return FeatureFlagAggregator(
            firebaseFeatureFlagProvider,
            preferencesFeatureFlagProvider
        )
    }

    fun providePreferencesFeatureFlagProvider(
        preferencesManager: PreferencesManager
    ): KeyFilter {
        return PreferencesFeatureFlagProvider(preferencesManager)
    }

    fun provideFirebaseFeatureFlagProvider(
        remoteConfigManager: RemoteConfigManager
    ): KeyFilter {
        return RemoteConfigFeatureFlagProvider(remoteConfigManager)
    }
}
