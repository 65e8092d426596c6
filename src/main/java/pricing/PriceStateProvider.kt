/*
 * Merges three settings flows into one PriceState stream, emitting once each has emitted and again
 * whenever any changes. Customer mode gates both hiding and markup.
 */
package pricing

import app.catalog.PriceState
import com.elteren.teldevik.common.preferences.SettingsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PriceStateProvider(
    private val settingsDataStore: SettingsDataStore,
) {
    fun observePriceState(): Flow<PriceState> = combine(
        settingsDataStore.observeCustomerModeEnabled(),
        settingsDataStore.observeMarkUpPercentage(),
        settingsDataStore.observeHiddenPrice(),
    ) { customerModeEnabled, markUpPercent, hiddenPrice ->
        val priceHidden = customerModeEnabled && hiddenPrice
        // The percentage becomes a fraction, e.g. 15 gives 0.15; with customer mode off the markup
        // is 0.0 and prices stay visible.
        val effectiveMarkUp = if (customerModeEnabled) markUpPercent / 100.0 else 0.0
        PriceState(
            priceHidden = priceHidden,
            effectiveMarkUp = effectiveMarkUp,
        )
    }

    companion object
}
