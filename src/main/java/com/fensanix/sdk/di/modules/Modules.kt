/*
 * Supplies the root graph's objects through provider methods whose parameters are other providers'
 * results, and this fixes the build order. Moshi feeds the converter and the response factory,
 * those and the OkHttp client feed Retrofit, and Retrofit creates each API interface. SdkModule
 * alone takes constructor arguments, from Jivo.init. API calls are written against a placeholder
 * host and redirected on each request to the host held in SdkContext.
 */
package com.fensanix.sdk.di.modules

import androidx.room.Room
import com.fensanix.sdk.R
import com.fensanix.sdk.api.MediaApi
import com.fensanix.sdk.api.PushApi
import com.fensanix.sdk.api.SdkApi
import com.fensanix.sdk.api.TelemetryApi
import com.fensanix.sdk.db.SdkDb
import com.fensanix.sdk.db.dao.AgentDao
import com.fensanix.sdk.logger.DebugLogger
import com.fensanix.sdk.logger.Logger
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.push.RemoteMessageHandler
import com.fensanix.sdk.push.handler.PushMessageDelegate
import com.fensanix.sdk.push.handler.PushMessageHandler
import com.fensanix.sdk.socket.transmitter.DefaultTransmitter
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.support.async.Schedulers
import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.noties.markwon.Markwon
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import com.fensanix.sdk.network.converter.MoshiConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * What Jivo.init hands the graph: the app context, the widget id and the chat host. The host is
 * the one given to init; when that is blank, the system property "teldevik.chat.url", else the
 * string resource jivo_chat_url.
 */
class SdkModule(context: Context, private val widgetId: String, host: String) {
    /**
     * Only the application context is kept, so the graph does not hold on to whichever context was
     * passed to init.
     */
    private val appContext = context.applicationContext
    /**
     * For example, a host of "" or "  " with the property unset resolves to
     * R.string.jivo_chat_url. Any non-blank host is used exactly as given, and the property is
     * read only in the blank case.
     */
    private val host = host.ifBlank { System.getProperty(HOST_PROPERTY) ?: appContext.getString(R.string.jivo_chat_url) }

    fun provideSdkContext(): SdkContext = SdkContext(appContext, widgetId, host)
    fun provideSchedulers(): Schedulers = Schedulers()
    fun provideSharedStorage(): SharedStorage = SharedStorage(appContext)
    fun provideLogger(debugLogger: DebugLogger): Logger = debugLogger
    fun provideTransmitter(transmitter: DefaultTransmitter): Transmitter = transmitter
    fun provideMarkwon(): Markwon = Markwon.create(appContext)

    companion object {
        const val HOST_PROPERTY = "teldevik.chat.url"
    }
}

class ParseModule {
    fun provideParser(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}

class NetworkModule {
    /**
     * The API interfaces are built on a placeholder base URL; this client sends their calls to
     * the chat host of the SDK context (absolute URLs, such as a signed upload host, stay).
     */
    fun provideOkHttpClient(sdkContext: SdkContext, storage: SharedStorage): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val original = chain.request()
                // toHttpUrl throws IllegalArgumentException when the host is not an http or https
                // URL, so a bad host fails each call rather than init.
                val host = sdkContext.host.trimEnd('/').toHttpUrl()
                // Only requests still on the placeholder host are moved. For example, if
                // sdkContext.host is an https URL with path /base, a call to /widget/42/config?x=1
                // keeps its query, gets the path /base/widget/42/config and takes that URL's
                // scheme and host.
                val url = if (original.url.host == PLACEHOLDER_HOST) {
                    // The query is copied in encoded form; a request with no query passes null and
                    // gets none.
                    host.newBuilder()
                        .addPathSegments(original.url.encodedPath.trimStart('/'))
                        .encodedQuery(original.url.encodedQuery)
                        .build()
                } else original.url
                // Every call names the widget and, once known, the client.
                val request = original.newBuilder().url(url)
                    .header("X-Widget-Id", sdkContext.widgetId)
                    .apply { storage.clientId.takeIf { it.isNotEmpty() }?.let { header("X-Client-Id", it) } }
                    .build()
                // clientId is read from storage on each request, so calls made before one is
                // stored go without X-Client-Id and later calls carry it, without rebuilding the
                // client.
                chain.proceed(request)
            }
            .build()

    fun provideConverter(moshi: Moshi): Converter.Factory = MoshiConverterFactory(moshi)
    fun provideResponseFactory(moshi: Moshi): ApiResponse.Factory = ApiResponse.Factory(moshi)
    /**
     * This factory is what lets the API interfaces declare ApiResponse return types; it builds
     * them through the response factory made from the same Moshi.
     */
    fun provideCallAdapter(schedulers: Schedulers, responseFactory: ApiResponse.Factory): CallAdapter.Factory =
        ApiResponse.CallAdapterFactory(responseFactory)

    /**
     * Retrofit requires a base URL ending in a slash. Its host serves only as the marker the
     * interceptor looks for and is never contacted.
     */
    fun provideJivoRetrofit(client: OkHttpClient, converter: Converter.Factory, callAdapter: CallAdapter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl("http://$PLACEHOLDER_HOST/")
            .client(client)
            .addConverterFactory(converter)
            .addCallAdapterFactory(callAdapter)
            .build()

    fun provideSdkApi(retrofit: Retrofit): SdkApi = retrofit.create(SdkApi::class.java)
    fun provideTelemetryApi(retrofit: Retrofit): TelemetryApi = retrofit.create(TelemetryApi::class.java)
    fun provideMediaApi(retrofit: Retrofit): MediaApi = retrofit.create(MediaApi::class.java)
    fun providePushApi(retrofit: Retrofit): PushApi = retrofit.create(PushApi::class.java)

    private companion object {
        const val PLACEHOLDER_HOST = "chat.host"
    }
}

class DbModule {
    /**
     * Room opens the file on first use, not here, and by default rejects DAO calls on the main
     * thread, so DAO calls must come from a background thread.
     */
    fun provideSdkDb(sdkContext: SdkContext): SdkDb =
        Room.databaseBuilder(sdkContext.appContext, SdkDb::class.java, SdkDb.NAME).build()

    fun provideAgentsDao(db: SdkDb): AgentDao = db.agentDao()
}

class PushMessageHandlerModule {
    fun providePushMessageHandler(delegates: Map<String, PushMessageDelegate>): PushMessageHandler =
        PushMessageHandler(delegates)

    /**
     * Builds the handler that Jivo.handleRemoteMessage reaches through the root graph.
     */
    fun providerRemoteMessageHandler(
        moshi: Moshi,
        pushMessageHandler: PushMessageHandler,
        schedulers: Schedulers,
        pushApi: PushApi,
        profileRepository: ProfileRepository,
        historyRepository: HistoryRepository
    ): RemoteMessageHandler = RemoteMessageHandler(moshi, pushMessageHandler, schedulers, pushApi, profileRepository, historyRepository)
}
