/*
 * Thin static wrappers that hand service creation to NetworkModule, each exposed as a @JvmStatic
 * provide method that Java code can call.
 */
package productdi

import appconfig.AppConfig
import com.elteren.teldevik.data.product.api.ProductService
import com.elteren.teldevik.data.product.api.WistiaService
import di2.NetworkModule
import okhttp3.OkHttpClient

/**
 * Builds the product service from the shared client and the app config.
 */
object ProductServiceProvider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): ProductService =
        NetworkModule.provideProductService(okHttpClient, appConfig)
}

/**
 * Takes a client builder rather than a built client.
 */
object WistiaServiceProvider {
    @JvmStatic
    fun provide(builder: OkHttpClient.Builder): WistiaService = NetworkModule.provideWistiaService(builder)
}
