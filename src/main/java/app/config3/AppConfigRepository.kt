package app.config3

import app.category2.CategoryEntity
import app.category2.CategoryWithAttributes
import app.category2.CategoryAttributeKey
import app.logging.LogLevel
import app.logging.Logger
import app.mapping2.AppConfigMapper
import app.shared.RegionSettings
import app.shared.saveSupportPhoneNumber
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.model.AppConfig
import com.elteren.teldevik.network.BaseResponse
import com.elteren.teldevik.network.response.AppConfigResponse
import com.elteren.teldevik.network.response.CategoryData
import com.elteren.teldevik.network.response.LightAppConfigResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.maintenance.MaintenanceConfigMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import zg.b_2
import zg.c_2
import zg.k_2
import zg.r_2
import zg.t_2
import java.util.concurrent.TimeUnit

class AppConfigRepository(
  private val commonDataStore: CommonDataStore,
  val listener: ConfigCallback?,
) {
  /**
   * Holds the last config read from the data store; it starts as EMPTY until loadAppConfig or
   * saveAppConfigWithVersion runs.
   */
  private var appConfig: AppConfig = AppConfig.EMPTY

  interface ConfigCallback {
    fun onFailure()
    fun onSubscribed(disposable: Dg.c_2)
    fun fetchFinished(appUseDetails: MaintenanceConfigMapper.BlockAppUseDetails? = null)
  }

  /**
   * Forwards completion of the category database write to the listener; database errors are only
   * logged, so the listener gets no fetchFinished in that case.
   */
  inner class CategorySaveCallback : c_2 {
    override fun c() {
      listener?.fetchFinished()
    }

    override fun d(d: Dg.c_2) {
      listener?.onSubscribed(d)
    }

    override fun onError(e: Throwable) {
      Logger.get().log(LogLevel.ERROR, e) { "Category DB error" }
    }
  }

  private fun loadAppConfig(): AppConfig {
    // Blocks the calling thread until the first stored config is emitted; appConfig is updated as
    // a side effect.
    runBlocking(Dispatchers.IO) {
      appConfig = commonDataStore.observeAppConfig().first()
    }
    return appConfig
  }

  private fun storeAppConfig(response: AppConfigResponse) {
    // An empty Result stores nothing and never notifies the listener, so neither fetchFinished nor
    // onFailure is called.
    if (response.Result.isNotEmpty()) {
      val config = AppConfigMapper.toAppConfig(response)
      val requiredCategoryVersion = config.requiredCategoryVersion
      // The stored config is read before the new one is written below, so this compares against
      // the previous version rather than the one just received.
      val currentCategoryVersion = loadAppConfig().requiredCategoryVersion
      // Categories are refetched only when the server's required version is strictly greater than
      // the stored one; an equal or lower value keeps the stored categories.
      val shouldFetchCategories = (currentCategoryVersion < requiredCategoryVersion)
      saveSupportPhoneNumber(config.supportPhoneNumber)

      runBlocking(Dispatchers.IO) {
        val countryCode = RegionSettings.countryName
        val preferences = AppConfigMapper.fromPreferences(config)
        commonDataStore.setAppConfig(countryCode, preferences)
      }

      // When categories are fetched, fetchFinished comes later from CategorySaveCallback after the
      // database write, not from here.
      if (shouldFetchCategories) {
        fetchCategories(requiredCategoryVersion)
      } else {
        listener?.fetchFinished()
      }
    }
  }

  private fun saveAppConfigWithVersion(
    countryCode: String,
    requiredCategoryVersion: Int
  ): b_2 {
    runBlocking(Dispatchers.IO) {
      appConfig = commonDataStore.observeAppConfig().first()
      // Only the category version is replaced; the rest of the stored config is kept as it was
      // read just above.
      commonDataStore.setAppConfig(countryCode, appConfig.copy(requiredCategoryVersion = requiredCategoryVersion))
    }
    return b_2.f()
  }

  fun fetchAppConfig() {
    NetworkRequest.service
      .getLightAppConfig()
      .k { response: LightAppConfigResponse ->
        val mapCOnfig = MaintenanceConfigMapper.fromLightAppConfig(response)
        // The full config is only requested outside maintenance and force-update mode
        if (mapCOnfig.isMaintenanceMode || mapCOnfig.isForceUpdateMode) {
          r_2.p(response)
        } else {
          NetworkRequest.service.getAppConfig()
        }
      }
      .f(500, TimeUnit.MILLISECONDS)
      .d(RequestTransformers.defaultSingleSchedulers())
      .b(object : t_2<BaseResponse> {
        override fun d(disposable: Dg.c_2) {
          listener?.onSubscribed(disposable)
        }

        // A light response arrives here only in maintenance or force-update mode, where it is
        // passed on with its mapped details instead of storing a config.
        override fun b(response: BaseResponse) {
          if (response is AppConfigResponse) {
            storeAppConfig(response)
          } else if (response is LightAppConfigResponse) {
            listener?.fetchFinished(MaintenanceConfigMapper.fromLightAppConfig(response))
          }
        }

        override fun onError(e: Throwable) {
          listener?.onFailure()
        }
      })
  }

  fun fetchCategories(categoryVersion: Int) {
    NetworkRequest.service
      .getAllCategories()
      .s<CategoryData> { response -> k_2.z(response.result) }
      .D<CategoryWithAttributes> { data ->
        CategoryWithAttributes(
          category = CategoryEntity(
            categoryCounter = data.counter,
            categoryCode = data.categoryCode,
            categoryName = data.description,
            parentCategoryCode = data.parentCategory,
            parentCategoryDescription = data.parentCategoryDescription,
            iconImgUrl = data.iconImgURL,
            sortOrder = data.sortOrder,
            hasChild = data.hasChild,
            countryCode = RegionSettings.countryName
          ),
          attributes = data.categoryAttributes.map { attr ->
            CategoryAttributeKey(
              categoryCode = attr.categoryCode,
              attributeCode = attr.attributeSourceFilterCode,
              attributeDescription = attr.sourceFilterCodeDescription,
              attributeValuesPipeSeparated = attr.attributeSourceFilterValue
            )
          }
        )
      }
      .W().t(Vg.a_2.b())
      .b(object : t_2<List<CategoryWithAttributes>> {
        override fun b(list: List<CategoryWithAttributes>) {
          c(list)
        }

        // Replaces the stored categories of the current country, then records the category version
        fun c(list: List<CategoryWithAttributes>) {
          val countryCode = RegionSettings.countryName
          // Existing rows for the country are deleted before the fresh list is inserted, so
          // categories dropped on the server do not linger.
          TeldevikApp.getInstance().getDb().categoryDao().deleteByCountry(countryCode).g {
            TeldevikApp.getInstance()
              .getDb()
              .categoryDao()
              .insertAll(list)
              .e()
            // The version is saved only after delete and insert have run, so a failed replacement
            // leaves the old version and the next config fetch retries the categories.
            saveAppConfigWithVersion(RegionSettings.countryName, categoryVersion)
          }.l(Vg.a_2.b())
            .j(Cg.a_2.a())
            .b(CategorySaveCallback())
        }

        override fun d(d: Dg.c_2) {
          listener?.onSubscribed(d)
        }

        override fun onError(e: Throwable) {
          // Category fetch errors are not reported to the listener
        }
      })
  }
}
