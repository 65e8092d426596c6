package app.repository

import app.domain.AppConfigRepository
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
import zg.b_2
import zg.r_2
import java.util.concurrent.TimeUnit

/**
 * Config repository over a per-country store keyed by the country name; reads and writes block the
 * calling thread on the IO dispatcher.
 */
class AppConfigRepositoryImpl(private val commonDataStore: CommonDataStore) : AppConfigRepository {

    /**
     * Holds the last config read from the store; starts as the empty config until a load runs.
     */
    private var appConfig = AppConfig.EMPTY

    override fun getCategories(): r_2<List<Category>> =
        r_2.o(NetworkRequest.service.allCategories
            .D { this.toCategories(it) })

    override fun saveAppConfig(country: Country, appConfig: com.teldevik.core.entities.AppConfig) {
        // Blocks the caller until the write finishes, so a read right after this call sees the new
        // config.
        runBlocking(Dispatchers.IO) {
            commonDataStore.setAppConfig(country.countryName, AppConfigMapper.toPreferences(appConfig))
            // The support phone is also kept in the session, alongside the per-country copy.
            UserSession.saveSupportPhone(appConfig.supportPhoneNumber)
        }
    }

    override fun getAppConfig(country: Country): com.teldevik.core.entities.AppConfig =
        AppConfigMapper.fromPreferences(loadAppConfig(country))

    // Blocks until the stored config of the country has been read into the cached field
    private fun loadAppConfig(country: Country): AppConfig {
        // Takes only the first value the store emits, giving a one-shot read of the current state
        // instead of a subscription.
        runBlocking(Dispatchers.IO) {
            appConfig = commonDataStore.observeAppConfig(country.countryName).first()
        }
        return appConfig
    }

    override fun fetchAppConfig(country: Country): r_2<com.teldevik.core.entities.AppConfig> =
        NetworkRequest.service.appConfig.f(500, TimeUnit.MILLISECONDS)
            .q { this.toAppConfig(it) }

    override fun getRequiredCategoryVersion(country: Country): Int {
        return getAppConfig(country).requiredCategoryVersion
    }

    /**
     * Read-modify-write: the stored config is reloaded first so the copy changes only the category
     * version and keeps the other fields.
     */
    override fun updateCategoryVersion(version: Int, country: Country): b_2 {
        runBlocking(Dispatchers.IO) {
            appConfig = commonDataStore.observeAppConfig(country.countryName).first()
            commonDataStore.setAppConfig(country.countryName, appConfig.copy(requiredCategoryVersion = version))
        }
        // Completes at once; the write has already finished inside the blocking call.
        return b_2.f()
    }

    override fun fetchLightAppConfig(): r_2<UptimeStatus> =
        NetworkRequest.service.lightAppConfig
            .q { this.toUptimeStatus(it) }

    override fun saveCategories(categories: List<Category>): b_2 =
        TeldevikApp.getInstance().getDb().categoryDao()
            .prepareCategories(categories.map(AppConfigMapper::toCategoryInfo))

    override fun syncCategories(country: Country): b_2 =
        TeldevikApp.getInstance().getDb().categoryDao()
            .loadCountryCode(RegionSettings.getCountryName(country))

    private fun toCategories(response: CategoryResponse): List<Category> =
        response.result.map(AppConfigMapper::toCategory)

    private fun toAppConfig(response: AppConfigResponse): com.teldevik.core.entities.AppConfig {
        return AppConfigMapper.toAppConfig(response)
    }

    private fun toUptimeStatus(response: LightAppConfigResponse): UptimeStatus {
        return AppConfigMapper.toUptimeStatus(response)
    }
}
