/*
 * All calls are synchronous: getCurrentCountry reads the chosen country, and setCountry changes it
 * and returns a SimpleResult.
 */
package app.datasources

import com.teldevik.core.entities.Country
import com.teldevik.core.entities.SimpleResult

/**
 * The country the app works in, as chosen on the device.
 */
interface CountryDataSource {
    fun getCountryCode(country: Country): String
    fun getCurrentCountry(): Country
    fun setCountry(country: Country): SimpleResult
}
