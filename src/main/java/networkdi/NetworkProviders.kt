/*
 * Static factories the dependency graph calls for networking. One OkHttp builder gets three-minute
 * connect and read timeouts and its interceptors. Two clients are finished from that builder by
 * NetworkModule2, each with a different URL interceptor. The logging and network interceptors the
 * builder takes are made here too.
 */
package networkdi

import android.content.Context
import app.di.modules.NetworkModule2
import interceptors.HeadersInterceptor
import java.util.concurrent.TimeUnit
import networking.interceptors.ConnectivityInterceptor
import networking.interceptors.PrimaryUrlInterceptor
import networking.interceptors.SecondaryUrlInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/** The OkHttp pieces the dependency graph names; they build on [NetworkModule2]. */
object OkHttpClientBuilderProvider {
    /** Same order as NetworkModule2.createOkHttpBuilder: headers, connectivity, logging; the debug one on the network. */
    @JvmStatic
    fun provide(
        connectivityInterceptor: ConnectivityInterceptor,
        headersInterceptor: HeadersInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        debugInterceptor: Interceptor,
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(3, TimeUnit.MINUTES)
        .readTimeout(3, TimeUnit.MINUTES)
        .addInterceptor(headersInterceptor)
        .addInterceptor(connectivityInterceptor)
        .addInterceptor(loggingInterceptor)
        .addNetworkInterceptor(debugInterceptor)
}

/**
 * Client for the primary API: NetworkModule2.buildApiV1Client finishes the shared builder with the
 * primary URL interceptor.
 */
object PrimaryOkHttpClientProvider {
    @JvmStatic
    fun provide(builder: OkHttpClient.Builder, primaryUrlInterceptor: PrimaryUrlInterceptor): OkHttpClient =
        NetworkModule2.buildApiV1Client(builder, primaryUrlInterceptor)
}

/**
 * Client for the secondary API, finished the same way by buildApiV2Client with the secondary URL
 * interceptor.
 */
object SecondaryOkHttpClientProvider {
    @JvmStatic
    fun provide(builder: OkHttpClient.Builder, secondaryUrlInterceptor: SecondaryUrlInterceptor): OkHttpClient =
        NetworkModule2.buildApiV2Client(builder, secondaryUrlInterceptor)
}

/**
 * Built by NetworkModule2 and added after the headers interceptor, so the logged requests already
 * carry the JSON, timezone and auth headers.
 */
object LoggingInterceptorProvider {
    @JvmStatic
    fun provide(): HttpLoggingInterceptor = NetworkModule2.createLoggingInterceptor()
}

/** The network interceptor of the shared builder: the certificate-transparency check of the app's hosts. */
object DebugInterceptorProvider {
    /**
     * The Context is passed straight to NetworkModule2, which uses it to create the interceptor.
     */
    @JvmStatic
    fun provide(context: Context): Interceptor = NetworkModule2.createCertTransparencyInterceptor(context)
}
