/*
 * Static factory the dependency graph calls for NotificationsService, passing the shared OkHttp
 * client and app config to NotificationsServiceFactory.
 */
package notificationsdi

import appconfig.AppConfig
import com.elteren.teldevik.data.notifications.api.NotificationsService
import notifications.di.NotificationsServiceFactory
import okhttp3.OkHttpClient

object NotificationsServiceProvider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): NotificationsService =
        NotificationsServiceFactory.createNotificationsService(okHttpClient, appConfig)
}
