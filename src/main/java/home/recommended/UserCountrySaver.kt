package home.recommended

import com.elteren.teldevik.common.preferences.CommonDataStore
import app.shared.UserSession

class UserCountrySaver(private val commonDataStore: CommonDataStore) {
    // Copies the session's auth token and country into the data store.
    suspend fun saveCountryAndToken() {
        // A missing token is stored as an empty string; a null country throws before it is saved.
        val token = UserSession.getAuthToken() ?: ""
        val country = UserSession.getSelectedCountry()
        
        commonDataStore.saveAuthToken(token)
        commonDataStore.setCountry(country!!)
    }
}
