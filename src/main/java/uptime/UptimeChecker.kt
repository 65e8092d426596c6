package uptime

import app.config2.DefaultTracker
import app.config2.Outcome
import app.interactors.CategorySyncInteractor
import app.interactors.CountryInteractor
import com.teldevik.core.entities.Country
import zg.b_2
import zg.r_2

internal class UptimeChecker(
    private val countryRepository: CountryInteractor,
    private val configRepository: CategorySyncInteractor
) {
    fun checkCountry(country: Country): Outcome<*, *> {
        val updateOutcome = countryRepository.updateCountry(country)
        // A failed country update stops here, so categories are never fetched or synced for an
        // unsaved country.
        if (!updateOutcome.isSuccess()) return Outcome.Failure(DefaultTracker)

        // Maintenance wins over a forced update; otherwise sync first, then report availability
        val uptimeState = configRepository.getCategories().k { uptime ->
            when {
                uptime.isMaintenanceMode -> r_2.p(MaintenanceState(uptime.maintenanceTitle, uptime.maintenanceMessage))
                uptime.isForceUpdateMode -> r_2.p(ForceUpdateState)
                else -> loadUptimeCompletable().d(r_2.p(AvailableState))
            }
        }
        // Success only means the country was stored; the maintenance, force update or available
        // state arrives later through uptimeState.
        return Outcome.Success(uptimeState)
    }

    /**
     * Syncs using the country read back from the repository after the update rather than the
     * argument passed in.
     */
    private fun loadUptimeCompletable(): b_2 = configRepository.sync(countryRepository.getCurrentCountry())

}
