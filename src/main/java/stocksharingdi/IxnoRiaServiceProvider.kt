/*
 * Static factory for IxnoRiaService that delegates to IxnoRiaModule with the given OkHttp client
 * and app config; JvmStatic exposes it to Java.
 */
package stocksharingdi

import appconfig.AppConfig
import com.elteren.teldevik.data.ixnoria.api.IxnoRiaService
import ixnoria.di.IxnoRiaModule
import okhttp3.OkHttpClient

object IxnoRiaServiceProvider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): IxnoRiaService =
        IxnoRiaModule.provideIxnoRiaService(okHttpClient, appConfig)
}
