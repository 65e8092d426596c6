/*
 * Maps countries to their names through RegionSettings and switches the selected country across
 * the session, the preference store and the network layer.
 */
package app.repository

import app.datasources.CountryDataSource
import app.shared.RegionSettings
import app.shared.UserSession
import com.teldevik.core.entities.Country
import com.teldevik.core.entities.SimpleResult
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.network.retrofit.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CountryRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    private val commonDataStore: CommonDataStore
) : CountryDataSource {

    override fun getCountryCode(country: Country): String {
        return RegionSettings.getCountryName(country)
    }

    override fun getCurrentCountry(): Country = RegionSettings.getSelectedCountry()

    /**
     * The name is saved and the network layer is reset even when the code is not valid. The
     * SimpleResult only reports that validity.
     */
    override fun setCountry(country: Country): SimpleResult {
        val countryName = RegionSettings.getCountryName(country)
        val valid = UserSession.isValidCountryCode(countryName)
        // Also kept where RegionSettings, the splash's checks and the sign-up rules read it.
        UserSession.setSelectedCountry(countryName)
        // The store write runs in the given scope and may finish after setCountry has returned.
        coroutineScope.launch {
            commonDataStore.setCountry(countryName)
        }
        // Invalidated after the new country is set in UserSession.
        NetworkRequest.invalidate()
        return SimpleResult(valid)
    }
}
