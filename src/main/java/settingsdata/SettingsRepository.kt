package settingsdata

import com.elteren.teldevik.common.preferences.SettingsDataStore
import kotlinx.coroutines.flow.Flow

/**
 * The customer-mode settings as the list screens read them: while prices are hidden, lists show
 * no prices.
 */
class SettingsRepository(private val settingsDataStore: SettingsDataStore) {
    fun observeHiddenPrice(): Flow<Boolean> = settingsDataStore.observeHiddenPrice()
}
