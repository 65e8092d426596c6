/*
 * Builds the list API client with Retrofit, on a caller-supplied OkHttp client and a base URL read
 * from the app config, and binds the list repository interface to its implementation.
 */
package list.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.elteren.teldevik.data.lists.api.ListService
import appconfig.AppConfig as VoltexConstants
import kotlinx.serialization.json.Json
import app.lists.ListRepository
import app.lists.ListRepositoryImpl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ListServiceModule {
    /**
     * Unknown keys are skipped, so extra fields in a response do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val jsonConverterFactory = json.asConverterFactory(
        "application/json".toMediaType()
    )

    fun provideListService(
        okHttpClient: OkHttpClient,
        teldevikConstants: VoltexConstants
    ): ListService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.getMyListsBaseUrl())
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create(ListService::class.java)

    /**
     * Returns the given implementation unchanged as the interface type.
     */
    fun provideListRepository(listRepositoryImpl: ListRepositoryImpl): ListRepository = listRepositoryImpl
}
