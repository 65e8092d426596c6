/*
 * Static factories for two network services. The content service reuses the given OkHttp client
 * and app config, while the second is built from a logging interceptor and a connectivity
 * interceptor only. @JvmStatic lets Java call both as plain static methods.
 */
package contentdi

import app.network.content.NetworkServiceProvider
import appconfig.AppConfig
import com.elteren.teldevik.data.content.api.ContentService
import com.elteren.teldevik.data.content.api.DropInBlogService
import networking.interceptors.ConnectivityInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ContentServiceProvider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): ContentService =
        NetworkServiceProvider.createContentService(okHttpClient, appConfig)
}

object DropInBlogServiceProvider {
    @JvmStatic
    fun provide(
        loggingInterceptor: HttpLoggingInterceptor,
        connectivityInterceptor: ConnectivityInterceptor,
    ): DropInBlogService = NetworkServiceProvider.createDropInBlogService(loggingInterceptor, connectivityInterceptor)
}
