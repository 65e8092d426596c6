/*
 * Assembles OkHttp clients. A shared builder gets timeouts, a header interceptor, the injected
 * connectivity, auth and logging interceptors, and a certificate transparency network interceptor.
 * Each API client then adds its own URL interceptor and builds. Call createOkHttpBuilder() first
 * and pass its result to buildApiV1Client() or buildApiV2Client().
 */
package app.di.modules

import android.content.Context
import com.appmattus.certificatetransparency.BasicAndroidCTLogger
import com.appmattus.certificatetransparency.CTInterceptorBuilder
import com.appmattus.certificatetransparency.cache.AndroidDiskCache
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import java.util.TimeZone
import networking.interceptors.AuthTokenInterceptor
import networking.interceptors.ConnectivityInterceptor
import networking.interceptors.PrimaryUrlInterceptor
import networking.interceptors.SecondaryUrlInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object NetworkModule2 {

    /**
     * Creates certificate transparency interceptor
     */
    fun createCertTransparencyInterceptor( context: Context) : Interceptor {
        // The block runs with the CTInterceptorBuilder as its receiver, which is passed on as
        // this.
        return certificateTransparencyInterceptor {
            configureCertTransparency(context,this)
        }
    }

    /**
     * Creates logging interceptor with logging turned off
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return  HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }
    private fun configureCertTransparency(context: Context, builder: CTInterceptorBuilder) {
        builder.setLogger(BasicAndroidCTLogger(false))

        builder.setDiskCache(
            AndroidDiskCache(context)
        )

        // A failed transparency check fails the connection instead of letting it through.
        builder.setFailOnError(true)

        // Transparency checks are enabled for hosts that match these two wildcard patterns.
        builder.includeHost("*.store-one.example")
        builder.includeHost("*.store-two.example")

    }
    /**
     * Creates OkHttp builder with common configurations
     */
    fun createOkHttpBuilder(
        connectivityInterceptor: ConnectivityInterceptor,
        authorizationInterceptor: AuthTokenInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        certificateTransparencyInterceptor: Interceptor
    ): OkHttpClient.Builder {
        // Application interceptors run in the order they are added, so the timezone headers are
        // set before the connectivity, auth and logging interceptors see the request. The
        // transparency interceptor runs once a connection exists. Connect and read each wait up to
        // three minutes.
        return  OkHttpClient.Builder()
            .connectTimeout(3, java.util.concurrent.TimeUnit.MINUTES)
            .readTimeout(3, java.util.concurrent.TimeUnit.MINUTES)
            .addInterceptor( TimezoneHeaderInterceptor())
            .addInterceptor( connectivityInterceptor)
            .addInterceptor( authorizationInterceptor)
            .addInterceptor( loggingInterceptor)
            .addNetworkInterceptor( certificateTransparencyInterceptor )
    }


    /**
     * Builds API v1 client with primary URL interceptor
     */
    fun buildApiV1Client(
        builder : OkHttpClient.Builder,
        apiV1UrlInterceptor: PrimaryUrlInterceptor
    ) : OkHttpClient {
        // Adds to the builder it is given, so a builder shared with buildApiV2Client() would put
        // both URL interceptors into whichever client is built second. The URL interceptor is
        // added last and runs after all of the builder's application interceptors.
        return builder
            .addInterceptor(apiV1UrlInterceptor)
            .build()
    }

    /**
     * Builds API v2 client with secondary URL interceptor
     */
    fun buildApiV2Client(
        builder: OkHttpClient.Builder,
        apiV2UrlInterceptor: SecondaryUrlInterceptor
    ) : OkHttpClient {
        return builder
            .addInterceptor( apiV2UrlInterceptor)
            .build()
    }


    /**
     * Adds JSON content headers and the device timezone to every request
     */
    class TimezoneHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            // addHeader appends rather than replaces, so a request that already sets Content-Type
            // or Accept ends up with two values.
            val requestBuilder = original .newBuilder()
                .addHeader("Content-Type","application/json")
                .addHeader("Accept","application/json")

            // Read on every request, so a change to the default zone shows up on the next call;
            // the header carries a zone ID such as America/New_York.
            val tz = TimeZone.getDefault()
            val timezone = tz.id
            requestBuilder.addHeader("timezone",timezone)

            val request =requestBuilder.build()
            return chain.proceed(request)
        }
    }

}
