/*
 * Runs three writes in order, suspending on each DataStore save.
 */
package data

import app.shared.UserSession
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.SettingsDataStore

/**
 * Copies the session values still kept in Hawk (UserSession) into the DataStores that the newer
 * screens observe. Values Hawk does not hold are left as they are in the DataStores.
 */
class DataStoreMigration(
    private val commonDataStore: CommonDataStore,
    private val settingsDataStore: SettingsDataStore
) {

    suspend fun migrate() {
        // An empty string counts as absent just like null, so the stored token is never
        // overwritten with empty text.
        UserSession.getAuthToken()?.takeIf { it.isNotEmpty() }?.let { commonDataStore.saveAuthToken(it) }
        UserSession.getSelectedCountry()?.takeIf { it.isNotEmpty() }?.let { commonDataStore.setCountry(it) }
        // The hidden-price flag is always written, so whatever UserSession reports replaces the
        // stored setting.
        settingsDataStore.setHiddenPrice(UserSession.isPriceHidden())
    }
}
