/*
 * Static factory the graph calls for ListService, delegating to ListServiceModule with the client
 * and config.
 */
package listsdi

import appconfig.AppConfig
import com.elteren.teldevik.data.lists.api.ListService
import list.di.ListServiceModule
import okhttp3.OkHttpClient

object ListServiceProvider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): ListService =
        ListServiceModule.provideListService(okHttpClient, appConfig)
}
