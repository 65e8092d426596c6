/*
 * Both calls take a contact code and return their answer through a Single.
 */
package app.datasources

import com.teldevik.core.entities.DispatchDetails
import io.reactivex.Single

/**
 * Per-contact settings of the validation service: the stock-sharing seller flag and the dispatch
 * times.
 */
interface ContactDataSource {
    fun fetchOptSeller(contactCode: String): Single<Boolean>
    /**
     * Only contactCode is required; the other four arguments are nullable and may be passed as
     * null.
     */
    fun fetchDispatchDetails(
        contactCode: String,
        trCode: String?,
        customer: String?,
        serverTimeUTC: String?,
        notApplicationDSDiscount: String?
    ): Single<DispatchDetails>
}
