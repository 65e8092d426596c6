/*
 * Builds and holds the Retrofit services that the app uses to call its API. On first use it builds
 * one OkHttpClient with JSON and timezone headers, an optional Authorization header, a
 * connectivity broadcast, base-URL rewriting and certificate transparency. On that client it
 * builds a Retrofit instance on the API v1 base URL with Jackson and RxJava2 adapters, and creates
 * both AuthWebServices and SLIService from it. invalidate repeats this build so that a change in
 * SessionManager's token state reaches new requests; callers should read service and sliService
 * again afterwards.
 */
package com.elteren.teldevik.network.retrofit

import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.webservice.AuthWebServices
import com.elteren.teldevik.network.webservice.SLIService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import app.shared.SessionManager
import networking.interceptors.PrimaryUrlInterceptor
import baseurl.BaseUrlProvider as VoltexUrlProvider
import java.util.concurrent.TimeUnit

internal object NetworkRequest {

    private val loggingInterceptor: HttpLoggingInterceptor by lazy {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    private val noNetworkInterceptor: NoNetworkInterceptor by lazy {
        NoNetworkInterceptor(TeldevikApp.getInstance(), TeldevikApp.getInstance().connectivityMonitor)
    }

    internal val teldevikUrlProvider: VoltexUrlProvider by lazy {
        TeldevikApp.getInstance().teldevikUrlProvider
    }

    private val v1UrlInterceptor: PrimaryUrlInterceptor by lazy {
        TeldevikApp.getInstance().primaryUrlInterceptor
    }

    private val certificateTransparencyInterceptor: Interceptor by lazy {
        TeldevikApp.getInstance().certificateTransparencyInterceptor
    }

    /**
     * Built when the object is first touched and reads the lazy fields above, so those must stay
     * declared before it; whether Authorization is sent is fixed here from the token state at
     * build time.
     */
    private var webService: AuthWebServices = provideAuthWebServices(
        okHttpClient = provideOkHttpClient(
            includeAuthHeader = SessionManager.hasAuthToken(),
            needsBaseUrlChange = true
        )
    )

    val service: AuthWebServices
        get() = webService

    /** The search suggestion calls, on the client and base URL [service] was last built with. */
    lateinit var sliService: SLIService
        private set

    /**
     * Application interceptors run in the order they are added: headers first, then
     * noNetworkInterceptor, then whatever provideOkHttpClient appends, so the connectivity check
     * sees failures from every later step; certificate transparency runs as a network interceptor.
     */
    private fun createOKHttpClientBuilder(includeAuthHeader: Boolean): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .addInterceptor { chain ->
                val builder = chain.request()
                    .newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .header("timezone", java.util.TimeZone.getDefault().id)

                // The header value is read on each request, but whether it is added at all was
                // fixed when the client was built.
                val request =
                    if (includeAuthHeader) { // Add auth header if includeAuthHeader flag is set to true
                        builder.header(
                            "Authorization",
                            SessionManager.getAuthorizationHeader()
                        )
                    } else {
                        builder
                    }.build()

                chain.proceed(request)
            }
            .addInterceptor(noNetworkInterceptor)
            .addNetworkInterceptor(certificateTransparencyInterceptor)
    }

    /**
     * Creates SLIService from the same Retrofit as a side effect, so both services share one
     * client and base URL.
     */
    private fun provideAuthWebServices(okHttpClient: OkHttpClient): AuthWebServices =
        provideBaseRetrofit(okHttpClient)
            .also { sliService = it.create(SLIService::class.java) }
            .create(AuthWebServices::class.java)

    private fun provideBaseRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Blocks the calling thread until the URL flow emits; first() throws if the flow completes
        // without a value.
        val apiV1Url: String? = runBlocking {
            teldevikUrlProvider.apiV1UrlFlow().first()
        }
        // Falls back to the configured URL when the flow yields none
        val baseUrl: String = apiV1Url ?: teldevikUrlProvider.urls().apiV1Url()

        return provideRetrofitBuilder(okHttpClient)
            .addConverterFactory(JacksonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }

    private fun provideOkHttpClient(
        includeAuthHeader: Boolean,
        needsBaseUrlChange: Boolean = false
    ): OkHttpClient {
        val okHttpClientBuilder = createOKHttpClientBuilder(includeAuthHeader = includeAuthHeader)
        if (needsBaseUrlChange) {
            okHttpClientBuilder.addInterceptor(v1UrlInterceptor)
        }
        return okHttpClientBuilder.addInterceptor(loggingInterceptor).build()
    }

    private fun provideRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .client(okHttpClient)
    }

    /**
     * Rebuilds the client, Retrofit and both services; code still holding the old service keeps
     * using it.
     */
    fun invalidate() {
        webService = provideAuthWebServices(
            okHttpClient = provideOkHttpClient(
                includeAuthHeader = SessionManager.hasAuthToken(),
                needsBaseUrlChange = true
            )
        )
    }
}
