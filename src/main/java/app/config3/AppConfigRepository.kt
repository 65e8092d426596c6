/*
 * Fetches the app configuration from the network, stores it, and refreshes the stored categories
 * when the server requires a newer category version. fetchAppConfig requests a light config first.
 * In maintenance or force-update mode that light response goes straight to the listener; otherwise
 * the full config is requested and passed to storeAppConfig. storeAppConfig compares category
 * versions and, when the server's is newer, calls fetchCategories, which replaces the country's
 * categories in the database before the new version is written. Subscriptions, failures and
 * completion reach the caller through ConfigCallback.
 */
package app.config3

import app.category2.CategoryEntity
import app.category2.CategoryWithAttributes
import app.category2.CategoryAttributeKey
import app.logging.LogLevel
import app.logging.Logger
import app.mapping2.AppConfigMapper
import app.shared.RegionSettings
import app.shared.UserSession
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
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AppConfigRepository(
  private val commonDataStore: CommonDataStore,
  val listener: ConfigCallback?,
) {
  /**
   * Caches the last config read from the data store; it starts as EMPTY and is overwritten on each
   * read.
   */
  private var appConfig: AppConfig = AppConfig.EMPTY

  /**
   * Every subscription is passed to onSubscribed so the caller can dispose it; fetchFinished
   * carries block details only after a light maintenance or force-update response.
   */
  interface ConfigCallback {
    fun onFailure()
    fun onSubscribed(disposable: Disposable)
    fun fetchFinished(appUseDetails: MaintenanceConfigMapper.BlockAppUseDetails? = null)
  }

  /**
   * Observes the category database replacement; completion ends the flow with fetchFinished and no
   * block details.
   */
  inner class CategorySaveCallback : CompletableObserver {
    override fun onComplete() {
      listener?.fetchFinished()
    }

    override fun onSubscribe(d: Disposable) {
      listener?.onSubscribed(d)
    }

    /**
     * A database error is only logged, so the listener gets neither onFailure nor fetchFinished in
     * this case.
     */
    override fun onError(e: Throwable) {
      Logger.instance().log(LogLevel.ERROR, e) { "Category DB error" }
    }
  }

  /**
   * Blocks the calling thread until the data store emits its first config, uses EMPTY when that is
   * null, and caches the result.
   */
  private fun loadAppConfig(): AppConfig {
    runBlocking(Dispatchers.IO) {
      appConfig = commonDataStore.observeAppConfig().first() ?: AppConfig.EMPTY
    }
    return appConfig
  }

  private fun storeAppConfig(response: AppConfigResponse) {
    // An empty Result stores nothing and sends no callback.
    if (response.Result.isNotEmpty()) {
      val config = AppConfigMapper.toAppConfig(response)
      val requiredCategoryVersion = config.requiredCategoryVersion
      val currentCategoryVersion = loadAppConfig().requiredCategoryVersion
      // Example: stored version 3 and required version 5 give true, so categories are refetched;
      // an equal or lower required version skips the fetch.
      val shouldFetchCategories = (currentCategoryVersion < requiredCategoryVersion)
      UserSession.setSupportPhoneNumber(config.supportPhoneNumber)

      runBlocking(Dispatchers.IO) {
        val countryCode = RegionSettings.countryName
        // When categories are due, the old version is stored, so it only advances after the
        // category save succeeds; in the example the config is written with 3 and fetchCategories
        // later writes 5.
        val storedConfig = if (shouldFetchCategories) config.copy(requiredCategoryVersion = currentCategoryVersion) else config
        val preferences = with(AppConfigMapper) { storedConfig.toPreferences() }
        commonDataStore.setAppConfig(countryCode, preferences)
      }

      // The fetch starts after the config is written, because saveAppConfigWithVersion later reads
      // that stored config back and changes only its version.
      if (shouldFetchCategories) {
        fetchCategories(requiredCategoryVersion)
      } else {
        listener?.fetchFinished()
      }
    }
  }

  /**
   * The write has finished before the Completable is returned, because runBlocking waits; the
   * returned Completable is already complete.
   */
  private fun saveAppConfigWithVersion(
    countryCode: String,
    requiredCategoryVersion: Int
  ): Completable {
    runBlocking(Dispatchers.IO) {
      appConfig = commonDataStore.observeAppConfig().first() ?: AppConfig.EMPTY
      commonDataStore.setAppConfig(countryCode, appConfig.copy(requiredCategoryVersion = requiredCategoryVersion))
    }
    return Completable.complete()
  }

  /**
   * The result passes through a 500 ms delay and the shared scheduler transformer before reaching
   * the observer.
   */
  fun fetchAppConfig() {
    NetworkRequest.service
      .getLightAppConfig()
      .flatMap<BaseResponse> { response: LightAppConfigResponse ->
        val mapCOnfig = MaintenanceConfigMapper.fromLightAppConfig(response)
        // The full config is only requested outside maintenance and force-update mode
        if (mapCOnfig.isMaintenanceMode || mapCOnfig.isForceUpdateMode) {
          Single.just(response)
        } else {
          NetworkRequest.service.getAppConfig()
        }
      }
      .delay(500, TimeUnit.MILLISECONDS)
      .compose(RequestTransformers.defaultSingleSchedulers())
      .subscribe(object : SingleObserver<BaseResponse> {
        override fun onSubscribe(disposable: Disposable) {
          listener?.onSubscribed(disposable)
        }

        // The response type picks the path: a full config goes to storage and the version check,
        // while a light one is sent straight to the listener as block details.
        override fun onSuccess(response: BaseResponse) {
          if (response is AppConfigResponse) {
            storeAppConfig(response)
          } else if (response is LightAppConfigResponse) {
            listener?.fetchFinished(MaintenanceConfigMapper.fromLightAppConfig(response))
          }
        }

        // An error from either request reports onFailure.
        override fun onError(e: Throwable) {
          listener?.onFailure()
        }
      })
  }

  /**
   * Flattens the category response into single items, maps each to an entity tagged with the
   * current country plus its attribute keys, and collects them into one list on the io scheduler.
   */
  fun fetchCategories(categoryVersion: Int) {
    NetworkRequest.service
      .getAllCategories()
      .flatMap<CategoryData> { response -> Observable.fromIterable(response.result) }
      .map<CategoryWithAttributes> { data ->
        CategoryWithAttributes(
          category = CategoryEntity(
            counter = data.counter,
            categoryCode = data.categoryCode,
            description = data.description,
            parentCategoryCode = data.parentCategory,
            parentCategoryDesc = data.parentCategoryDescription,
            iconURL = data.iconImgURL,
            sortOrder = data.sortOrder,
            hasChildCategories = data.hasChild,
            country = RegionSettings.countryName
          ),
          attributes = data.categoryAttributes.map { attr ->
            CategoryAttributeKey(
              categoryCode = attr.categoryCode,
              attributeSourceFilterCode = attr.attributeSourceFilterCode,
              sourceFilterCodeDescription = attr.sourceFilterCodeDescription,
              attributeSourceFilterValue = attr.attributeSourceFilterValue
            )
          }
        )
      }
      .toList().subscribeOn(Schedulers.io())
      .subscribe(object : SingleObserver<List<CategoryWithAttributes>> {
        override fun onSuccess(list: List<CategoryWithAttributes>) {
          c(list)
        }

        // Replaces the stored categories of the current country, then records the category version
        fun c(list: List<CategoryWithAttributes>) {
          val countryCode = RegionSettings.countryName
          // Deletion runs first; the insert and the version save run in doOnComplete, so they
          // happen only after deletion and before CategorySaveCallback sees completion, and an
          // insert error thrown by blockingAwait reaches its onError.
          TeldevikApp.getInstance().getDb().categoryDao().deleteByCountry(countryCode).doOnComplete {
            TeldevikApp.getInstance()
              .getDb()
              .categoryDao()
              .insertAll(list)
              .blockingAwait()
            // Written only after a successful insert, so a failed insert leaves the old version
            // and the next config fetch requests the categories again.
            saveAppConfigWithVersion(RegionSettings.countryName, categoryVersion)
          }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CategorySaveCallback())
        }

        override fun onSubscribe(d: Disposable) {
          listener?.onSubscribed(d)
        }

        override fun onError(e: Throwable) {
          // Category fetch errors are reported to the listener as a failure
          listener?.onFailure()
        }
      })
  }
}
