package app.config

import app.featureflag.FeatureFlagAggregator
import featureflag.FeatureFlagProvider
import app.featureflag.PreferencesFeatureFlagProvider
import app.featureflag.RemoteConfigFeatureFlagProvider
import remoteconfig.RemoteConfigManager
import com.elteren.teldevik.common.preferences.PreferencesManager

object FeatureFlagModule {

    /**
     * The remote-config provider is passed to the aggregator ahead of the preferences provider;
     * keep this order, since the aggregator receives the two providers positionally.
     */
    fun createFeatureFlagProvider(
        firebaseFeatureFlagProvider: FeatureFlagProvider,
        preferencesFeatureFlagProvider: FeatureFlagProvider
    ): FeatureFlagAggregator {
        return FeatureFlagAggregator(
            firebaseFeatureFlagProvider,
            preferencesFeatureFlagProvider
        )
    }

    /**
     * Reads flags held in local preferences through the given PreferencesManager.
     */
    fun providePreferencesFeatureFlagProvider(
        preferencesManager: PreferencesManager
    ): FeatureFlagProvider {
        return PreferencesFeatureFlagProvider(preferencesManager)
    }

    /**
     * Reads flags from remote config through the given RemoteConfigManager.
     */
    fun provideFirebaseFeatureFlagProvider(
        remoteConfigManager: RemoteConfigManager
    ): FeatureFlagProvider {
        return RemoteConfigFeatureFlagProvider(remoteConfigManager)
    }
}
