package notifications.di

import com.elteren.teldevik.data.notifications.api.NotificationsService
import config.VoltexConstants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import ph.o_2
import retrofit2.Converter
import retrofit2.Retrofit

object NotificationsServiceFactory {
    /**
     * Built once and shared by every service this factory creates.
     */
    private val json = o_2.b {
        c(true)
    }

    private val converterFactory: Converter.Factory = bi.c_2.a(json, "application/json".toMediaType())

    fun createNotificationsService(
        okHttpClient: OkHttpClient,
        teldevikConstants: VoltexConstants,
    ): NotificationsService {
        // A new Retrofit per call. Retrofit rejects a base URL whose path does not end in "/".
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.baseUrl)
            .addConverterFactory(converterFactory)
            .build()

        return retrofit.create(NotificationsService::class.java)
    }
}
