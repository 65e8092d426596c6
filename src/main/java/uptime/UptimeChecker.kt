/*
 * Updates the stored country, then returns a Single that reads the light app config and resolves
 * to a maintenance, forced update or available state, running a config sync before it reports
 * availability. If the country update fails, a Failure is returned at once and the config is never
 * fetched.
 */
package uptime

import app.config2.DefaultTracker
import app.config2.Outcome
import app.interactors.CategorySyncInteractor
import app.interactors.CountryInteractor
import com.teldevik.core.entities.Country
import io.reactivex.Completable
import io.reactivex.Single

class UptimeChecker(
    private val countryRepository: CountryInteractor,
    private val configRepository: CategorySyncInteractor
) {
    fun checkCountry(country: Country): Outcome<Single<UptimeState>, *> {
        val updateOutcome = countryRepository.updateCountry(country)
        if (!updateOutcome.isSuccess) return Outcome.Failure(DefaultTracker.INSTANCE)

        // Maintenance wins over a forced update; otherwise sync first, then report availability
        val uptimeState = configRepository.fetchLightAppConfig().flatMap { uptime ->
            when {
                uptime.isMaintenanceMode -> Single.just<UptimeState>(MaintenanceState(uptime.maintenanceTitle, uptime.maintenanceMessage))
                uptime.isForceUpdateMode -> Single.just<UptimeState>(ForceUpdateState)
                else -> loadUptimeCompletable().andThen(Single.just<UptimeState>(AvailableState))
            }
        }
        return Outcome.Success(uptimeState)
    }

    /**
     * Syncs config for the country the repository reports as current, read when flatMap invokes
     * this, after the update above.
     */
    private fun loadUptimeCompletable(): Completable = configRepository.sync(countryRepository.getCurrentCountry())

}
