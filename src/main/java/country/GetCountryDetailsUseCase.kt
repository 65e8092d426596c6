/*
 * fromCallable defers the country lookup until each subscription, so the current country is read
 * then and any error arrives as onError.
 */
package country

import app.interactors.CountryInteractor
import com.teldevik.core.entities.CountryDetails
import io.reactivex.Single

/**
 * The number formats (mobile, tax number) of the country the app currently works in.
 */
class GetCountryDetailsUseCase(private val countryInteractor: CountryInteractor) {
    fun execute(): Single<CountryDetails> =
        Single.fromCallable { CountryDetails.generate(countryInteractor.getCurrentCountry()) }
}
