package app.network.content

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.elteren.teldevik.data.content.api.ContentService
import com.elteren.teldevik.data.content.api.DropInBlogService
import appconfig.AppConfig as VoltexConstants
import com.elteren.teldevik.TeldevikApp
import kotlinx.serialization.json.Json
import networking.interceptors.ConnectivityInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object NetworkServiceProvider {

    // To avoid creating a new json object every time a service is requested.
    // Unknown keys in responses are ignored when deserializing.
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Built once and shared by both services, so they use the same lenient Json settings.
     */
    private val jsonConverterFactory = json.asConverterFactory(
        "application/json".toMediaType()
    )

    /**
     * Provides a retrofit service for the [ContentService].
     */
    fun createContentService(
        okHttpClient: OkHttpClient,
        teldevikConstants: VoltexConstants
    ): ContentService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.baseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create(ContentService::class.java)

    /**
     * Provides a retrofit service for the [DropInBlogService], using its own client with the
     * [ConnectivityInterceptor] and [HttpLoggingInterceptor].
     */
    fun createDropInBlogService(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        connectivityInterceptor: ConnectivityInterceptor
    ): DropInBlogService {

        // This service gets its own client with 3-minute connect and read timeouts. It does not
        // use the client passed to the content service.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .build()

        // Retrofit rejects a base URL that doesn't end in "/", so the trailing slash must stay.
        val baseUrl = VoltexConstants.backendUrl(TeldevikApp.getInstance())

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create(DropInBlogService::class.java)
    }
}
