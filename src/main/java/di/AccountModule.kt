/*
 * Builds the account Retrofit services. Each provider makes a fresh Retrofit on the client it is
 * given, and all of them share one JSON converter. The V1 service resolves against
 * appConfig.baseUrl and the V2 service against appConfig.apiUrl.
 */
package di

import appconfig.AppConfig
import com.elteren.teldevik.data.account.api.AccountService
import com.elteren.teldevik.data.account.api.AccountServiceV2
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The account services: V1 on the primary client, V2 on the secondary one; both on the backend root. */
object AccountModule {
    /**
     * ignoreUnknownKeys lets a response carry fields the service models lack without decoding
     * failing; one converter instance serves every Retrofit built here.
     */
    private val jsonConverterFactory = Json { ignoreUnknownKeys = true }
        .asConverterFactory("application/json".toMediaType())

    /**
     * baseUrl defaults to appConfig.baseUrl; Retrofit needs it to end in a slash, or build()
     * throws.
     */
    private fun retrofit(okHttpClient: OkHttpClient, appConfig: AppConfig, baseUrl: String = appConfig.baseUrl) =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()

    fun provideAccountService(okHttpClient: OkHttpClient, appConfig: AppConfig): AccountService =
        retrofit(okHttpClient, appConfig).create(AccountService::class.java)

    /**
     * Passes apiUrl instead of the default, so V2 paths resolve against a different root than V1.
     */
    fun provideAccountServiceV2(okHttpClient: OkHttpClient, appConfig: AppConfig): AccountServiceV2 =
        retrofit(okHttpClient, appConfig, appConfig.apiUrl).create(AccountServiceV2::class.java)
}
