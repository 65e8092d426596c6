/*
 * Mixes plain calls, which read or store a config straight away, with RxJava calls, which fetch or
 * save. Most calls take the Country they apply to. getCategories and saveCategories take none, and
 * fetchLightAppConfig returns an UptimeStatus rather than a config.
 */
package app.datasources

import com.teldevik.core.entities.AppConfig
import com.teldevik.core.entities.Category
import com.teldevik.core.entities.Country
import com.teldevik.core.entities.UptimeStatus
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The per-country app configuration (server and stored copy) and the category tree kept on the
 * device.
 */
interface AppConfigRepository {
    fun getCategories(): Single<List<Category>>
    fun saveAppConfig(country: Country, appConfig: AppConfig)
    fun getAppConfig(country: Country): AppConfig
    fun fetchAppConfig(country: Country): Single<AppConfig>
    fun getRequiredCategoryVersion(country: Country): Int
    fun updateCategoryVersion(version: Int, country: Country): Completable
    fun fetchLightAppConfig(): Single<UptimeStatus>
    fun saveCategories(categories: List<Category>): Completable
    fun syncCategories(country: Country): Completable
}
