/*
 * Combines each stored price setting with the customer-mode switch; combine re-emits whenever
 * either source emits, but only after both have emitted at least once.
 */
package settingsdata

import com.elteren.teldevik.common.preferences.SettingsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The customer-mode price settings as the list totals apply them: prices are hidden and marked up
 * only while customer mode is on.
 */
class SettingsRepository(private val settingsDataStore: SettingsDataStore) {

    /**
     * Both flags must be true: a hidden-price setting left on while customer mode is off still
     * emits false.
     */
    fun observeHiddenPrice(): Flow<Boolean> =
        combine(settingsDataStore.observeCustomerModeEnabled(), settingsDataStore.observeHiddenPrice()) { on, hidden ->
            on && hidden
        }

    /** The factor totals grow by: a markup of 25 % gives 0.25, and 0 outside customer mode. */
    fun observeMarkUpFactor(): Flow<Double> =
        combine(settingsDataStore.observeCustomerModeEnabled(), settingsDataStore.observeMarkUpPercentage()) { on, percentage ->
            if (on) percentage / 100.0 else 0.0
        }
}
