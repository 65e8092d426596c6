/*
 * Reads and sets the current country through CountryDataSource.
 */
package app.interactors

import app.datasources.CountryDataSource
import com.teldevik.core.entities.Country
import com.teldevik.core.entities.SimpleResult

class CountryInteractor(private val dataSource: CountryDataSource) {
    /**
     * Returns getCountryCode for the given country.
     */
    fun getCurrency(country: Country) = dataSource.getCountryCode(country)

    fun getCurrentCountry(): Country = dataSource.getCurrentCountry()

    /**
     * The outcome comes back as a SimpleResult, not a reactive type.
     */
    fun updateCountry(country: Country): SimpleResult = dataSource.setCountry(country)
}
