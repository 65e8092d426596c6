/*
 * Static providers that pass the HTTP client and the app config on to AccountModule, which builds
 * the two account API services.
 */
package accountdi

import appconfig.AppConfig
import com.elteren.teldevik.data.account.api.AccountService
import com.elteren.teldevik.data.account.api.AccountServiceV2
import di.AccountModule
import okhttp3.OkHttpClient

/**
 * Each call only forwards, so both services get the same client and config.
 */
object AccountServiceProvider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): AccountService =
        AccountModule.provideAccountService(okHttpClient, appConfig)
}

object AccountServiceV2Provider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): AccountServiceV2 =
        AccountModule.provideAccountServiceV2(okHttpClient, appConfig)
}
