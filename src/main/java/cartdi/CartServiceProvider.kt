/*
 * Builds the cart's Retrofit service on the OkHttp client it is given, rooted at the configured
 * base URL, with replies decoded by kotlinx serialization.
 */
package cartdi

import appconfig.AppConfig
import com.elteren.teldevik.data.cart.remote.api.CartService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Built like the other services of the primary client: kotlinx JSON that skips unknown keys. */
object CartServiceProvider {
    /**
     * Made once and shared by every service this object builds.
     */
    private val jsonConverterFactory = Json { ignoreUnknownKeys = true }
        .asConverterFactory("application/json".toMediaType())

    /**
     * Each call builds a new Retrofit and service, reading appConfig.baseUrl only at that moment,
     * so a later change to it does not reach an existing service; Retrofit rejects a base URL that
     * does not end in a slash.
     */
    @JvmStatic
    fun provide(okHttpClient: OkHttpClient, appConfig: AppConfig): CartService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(appConfig.baseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create(CartService::class.java)
}
