/*
 * Serves app configuration and categories for the app. Remote calls go through
 * NetworkRequest.service and their Rx responses are mapped by AppConfigMapper. Each country's
 * config is read from and written to CommonDataStore under the country's name, blocking on the IO
 * dispatcher inside runBlocking. Every read stores the preference model it loaded in the appConfig
 * field, and updateCategoryVersion overwrites that field. Categories are kept in the database's
 * category DAO.
 */
package app.repository

import app.datasources.AppConfigRepository
import app.mapping2.AppConfigMapper
import app.shared.RegionSettings
import app.shared.UserSession
import com.teldevik.core.entities.Category
import com.teldevik.core.entities.Country
import com.teldevik.core.entities.UptimeStatus
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.model.AppConfig
import com.elteren.teldevik.network.response.AppConfigResponse
import com.elteren.teldevik.network.response.CategoryResponse
import com.elteren.teldevik.network.response.LightAppConfigResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class AppConfigRepositoryImpl(private val commonDataStore: CommonDataStore) : AppConfigRepository {

    /**
     * Holds the last preference config that was read. It starts as AppConfig.EMPTY and is replaced
     * by each load or version update.
     */
    private var appConfig = AppConfig.EMPTY

    override fun getCategories(): Single<List<Category>> =
        Single.fromObservable(NetworkRequest.service.allCategories
            .map { this.toCategories(it) })

    override fun saveAppConfig(country: Country, appConfig: com.teldevik.core.entities.AppConfig) {
        // The caller's thread is blocked until the config has been written. Only after that is the
        // support number copied into UserSession.
        runBlocking(Dispatchers.IO) {
            commonDataStore.setAppConfig(country.countryName, AppConfigMapper.run { appConfig.toPreferences() })
            UserSession.setSupportPhoneNumber(appConfig.supportPhoneNumber)
        }
    }

    /**
     * The store is read again on every call, so a country with nothing stored maps from
     * AppConfig.EMPTY.
     */
    override fun getAppConfig(country: Country): com.teldevik.core.entities.AppConfig =
        AppConfigMapper.run { loadAppConfig(country).fromPreferences() }

    // Blocks until the stored config of the country has been read into the cached field
    private fun loadAppConfig(country: Country): AppConfig {
        runBlocking(Dispatchers.IO) {
            // first() takes one value from the stored flow, and a null value falls back to EMPTY.
            appConfig = commonDataStore.observeAppConfig(country.countryName).first() ?: AppConfig.EMPTY
        }
        return appConfig
    }

    /**
     * The server response is held for 500 ms before it is mapped.
     */
    override fun fetchAppConfig(country: Country): Single<com.teldevik.core.entities.AppConfig> =
        NetworkRequest.service.appConfig.delay(500, TimeUnit.MILLISECONDS)
            .map { this.toAppConfig(it) }

    override fun getRequiredCategoryVersion(country: Country): Int {
        return getAppConfig(country).requiredCategoryVersion
    }

    /**
     * This is a read-modify-write: only requiredCategoryVersion changes. The store work runs when
     * the method is called, not on subscription, so the returned Completable has already finished.
     */
    override fun updateCategoryVersion(version: Int, country: Country): Completable {
        runBlocking(Dispatchers.IO) {
            appConfig = commonDataStore.observeAppConfig(country.countryName).first() ?: AppConfig.EMPTY
            commonDataStore.setAppConfig(country.countryName, appConfig.copy(requiredCategoryVersion = version))
        }
        return Completable.complete()
    }

    override fun fetchLightAppConfig(): Single<UptimeStatus> =
        NetworkRequest.service.lightAppConfig
            .map { this.toUptimeStatus(it) }

    override fun saveCategories(categories: List<Category>): Completable =
        TeldevikApp.getInstance().getDb().categoryDao()
            .insertAll(categories.map(AppConfigMapper::toCategoryInfo))

    /**
     * Deletes the stored categories whose country matches RegionSettings' name for this country.
     */
    override fun syncCategories(country: Country): Completable =
        TeldevikApp.getInstance().getDb().categoryDao()
            .deleteByCountry(RegionSettings.getCountryName(country))

    private fun toCategories(response: CategoryResponse): List<Category> =
        response.result.map(AppConfigMapper::toCategory)

    private fun toAppConfig(response: AppConfigResponse): com.teldevik.core.entities.AppConfig {
        return AppConfigMapper.toAppConfig(response)
    }

    private fun toUptimeStatus(response: LightAppConfigResponse): UptimeStatus {
        return AppConfigMapper.toUptimeStatus(response)
    }
}
