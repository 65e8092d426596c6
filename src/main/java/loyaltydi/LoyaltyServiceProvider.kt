/*
 * Static factory the dependency graph calls for LoyaltyService, handing the shared client and app
 * config to LoyaltyModule.
 */
package loyaltydi

import app.loyalty4.LoyaltyModule
import appconfig.AppConfig
import com.elteren.teldevik.data.loyalty.api.LoyaltyService
import okhttp3.OkHttpClient

object LoyaltyServiceProvider {
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): LoyaltyService =
        LoyaltyModule.provideLoyaltyService(okHttpClient, appConfig)
}
