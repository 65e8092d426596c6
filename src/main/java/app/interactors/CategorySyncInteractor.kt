/*
 * Keeps a country's app config and categories in step: sync fetches the config, compares its
 * required category version with the stored one and refreshes categories only when the stored one
 * is lower. The new version is written last, after every category step has completed.
 */
package app.interactors

import app.datasources.AppConfigRepository
import com.teldevik.core.entities.Category
import com.teldevik.core.entities.Country
import com.teldevik.core.entities.UptimeStatus
import io.reactivex.Completable
import io.reactivex.Single

class CategorySyncInteractor(private val dataSource: AppConfigRepository) {

    fun sync(country: Country): Completable = dataSource.fetchAppConfig(country)
        .flatMapCompletable { config ->
            val storedVersion = dataSource.getRequiredCategoryVersion(country)
            // Only a strictly lower version syncs: stored 3 against fetched 5 syncs, while 5
            // against 5 or 6 against 5 does not.
            val needsSync = storedVersion < config.requiredCategoryVersion
            // When syncing, the config is saved with the old version, so the new one is recorded
            // only by updateCategoryVersion.
            dataSource.saveAppConfig(country, if (needsSync) config.copy(requiredCategoryVersion = storedVersion) else config)
            syncIfOutdated(needsSync, country, config.requiredCategoryVersion)
        }

    fun getCategories(): Single<List<Category>> = dataSource.getCategories()

    /** The light config: maintenance and force-update switches with the maintenance texts. */
    fun fetchLightAppConfig(): Single<UptimeStatus> = dataSource.fetchLightAppConfig()

    fun getAppConfig(country: Country) = dataSource.getAppConfig(country)

    /**
     * Each category is stamped with the given country; andThen runs the steps in order and stops
     * at the first error.
     */
    private fun syncIfOutdated(needsSync: Boolean, country: Country, version: Int): Completable =
        if (needsSync) dataSource.getCategories()
            .map { categories -> categories.map { it.copy(country = country) } }
            .flatMapCompletable { categories ->
                dataSource.syncCategories(country)
                    .andThen(dataSource.saveCategories(categories))
                    .andThen(dataSource.updateCategoryVersion(version, country))
            }
        else Completable.complete()
}
