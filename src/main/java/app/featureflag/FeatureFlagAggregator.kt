package app.featureflag

class FeatureFlagAggregator(
    vararg featureFlagProviders: KeyFilter
) {

    private val providers = featureFlagProviders

    fun isEnabled(feature: Keyed): Boolean {

        // Only providers that handle the feature are consulted; all of them must enable it
        val selections = providers.mapNotNull {
            // A provider is selected when rejects returns true for the feature.
            if (it.rejects(feature)) it else null
        }

        // A feature that no provider selects is treated as disabled.
        if (selections.isEmpty()) return false

        for (selection in selections) {

            if (!selection.matches(feature)) return false
        }

        return true
    }

}
