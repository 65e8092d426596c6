/*
 * Builds a Retrofit NotificationsService on the supplied OkHttp client and the config's base URL,
 * decoding JSON with kotlinx.serialization. The Json instance and converter factory are created
 * once and shared by every service this object creates.
 */
package notifications.di

import com.elteren.teldevik.data.notifications.api.NotificationsService
import appconfig.AppConfig as VoltexConstants
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

object NotificationsServiceFactory {
    private val json = Json {
        // Fields in responses that the data classes do not declare are skipped instead of failing
        // decoding.
        ignoreUnknownKeys = true
    }

    private val converterFactory: Converter.Factory = json.asConverterFactory("application/json".toMediaType())

    fun createNotificationsService(
        okHttpClient: OkHttpClient,
        teldevikConstants: VoltexConstants,
    ): NotificationsService {
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.baseUrl)
            .addConverterFactory(converterFactory)
            .build()

        return retrofit.create(NotificationsService::class.java)
    }
}
