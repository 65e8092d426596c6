package app.featureflag

import com.elteren.teldevik.common.preferences.PreferencesManager

class PreferencesFeatureFlagProvider(
    private val preferencesManager: PreferencesManager
): KeyFilter {

    override fun matches(feature: Keyed): Boolean {

        return when (feature) {
            FeatureFlag.TELDEVIK_SHARE -> {
                // A missing preference counts as no access.
                preferencesManager.getBoolean("has_teldevik_share_access") ?: false
            }
            else -> false
        }
    }

    override fun rejects(feature: Keyed): Boolean {

        return when (feature) {
            // Only teldevik share is selected here, so it needs both this preference and its remote
            // config value.
            FeatureFlag.TELDEVIK_SHARE -> true
            else -> false
        }
    }

}
