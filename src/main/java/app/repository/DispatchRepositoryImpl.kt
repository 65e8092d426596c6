/*
 * Reads a contact's dispatch schedule and seller setting from AuthWebServices and maps each
 * response to a domain value. Both public calls return the service Single with one pure map step,
 * so request errors reach the subscriber unchanged and nothing is cached between calls.
 */
package app.repository

import app.datasources.ContactDataSource
import com.teldevik.core.entities.DispatchDetails
import com.elteren.teldevik.network.response.DispatchDetailResponse
import com.elteren.teldevik.network.response.UserConfigResponse
import com.elteren.teldevik.network.webservice.AuthWebServices
import io.reactivex.Single

class DispatchRepositoryImpl(
    private val service: AuthWebServices
) : ContactDataSource {
    
    /**
     * Missing time or date strings become "", so callers cannot tell an absent value from an empty
     * one. isMetroADL is taken from IsMetroADL.
     */
    private fun toDispatchDetails(response: DispatchDetailResponse): DispatchDetails {
        // The three flags are copied as they are, with no defaults, unlike the strings.
        val result = response.Result
        return DispatchDetails(
            serverTimeUTC = result.ServerTimeUTC ?: "",
            startTime = result.StartTime ?: "",
            cutOffTime = result.CutOffTime ?: "",
            nextDispatchDay = result.NextDispatchDay ?: "",
            isHoliday = result.IsHoliday,
            isWeekend = result.IsWeekend,
            isMetroADL = result.IsMetroADL
        )
    }
    
    private fun toOptSeller(response: UserConfigResponse): Boolean {
        // A missing result and a missing flag both give false, so a false value does not show
        // whether the server sent the setting.
        return response.result?.isOptSeller ?: false
    }
    
    override fun fetchOptSeller(contactCode: String): Single<Boolean> =
        service.getUserConfig(contactCode)
            .map { response -> toOptSeller(response) }
    
    /**
     * The four nullable arguments go to the service exactly as given; no defaults are filled in
     * here.
     */
    override fun fetchDispatchDetails(
        contactCode: String,
        trCode: String?,
        customer: String?,
        serverTimeUTC: String?,
        notApplicationDSDiscount: String?
    ): Single<DispatchDetails> =
        service.getDispatchDetail(contactCode, trCode, customer, serverTimeUTC, notApplicationDSDiscount)
            .map { response -> toDispatchDetails(response) }
}
