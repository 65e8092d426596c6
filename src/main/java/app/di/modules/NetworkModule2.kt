package app.di.modules

import D3.a_2
import D3.b_2
import D3.c_2
import android.content.Context
import java.util.TimeZone
import networking.interceptors.AuthTokenInterceptor
import networking.interceptors.ConnectivityInterceptor
import networking.interceptors.PrimaryUrlInterceptor
import networking.interceptors.SecondaryUrlInterceptor
import zh.D_2
import zh.w_2
import zh.z_2

object NetworkModule2 {

    /**
     * Creates certificate transparency interceptor
     */
    fun createCertTransparencyInterceptor( context: Context) : w_2 {
        // The builder is configured through the lambda before the interceptor is created.
        return c_2.a ({  builder ->
            configureCertTransparency(context,builder)
        })
    }

    /**
     * Creates logging interceptor with logging turned off
     */
    fun createLoggingInterceptor(): Nh.a_2 {
        return  Nh.a_2().apply {
            b( Nh.a_2.a_3.NONE)
        }
    }
    private fun configureCertTransparency(context: Context, builder: b_2) {
        // The two patterns registered below limit the checks to hosts under those domains.
        builder.e(a_2(false))

        builder.c(
            E3.a_2(context)
        )

        builder.d(true)

        builder.f("*.store-one.example")
        builder.f("*.store-two.example")

    }
    /**
     * Creates OkHttp builder with common configurations
     */
    fun createOkHttpBuilder(
        connectivityInterceptor: ConnectivityInterceptor,
        authorizationInterceptor: AuthTokenInterceptor,
        loggingInterceptor: Nh.a_2,
        certificateTransparencyInterceptor: w_2
    ): z_2.a_2 {
        // Connection and read timeouts are set to 3 minutes each.
        return  z_2.a_2()
            .K(3, java.util.concurrent.TimeUnit.MINUTES)
            .e(3, java.util.concurrent.TimeUnit.MINUTES)
            .a( TimezoneHeaderInterceptor())
            .a( connectivityInterceptor)
            .a( authorizationInterceptor)
            .a( loggingInterceptor)
            .b( certificateTransparencyInterceptor )
    }


    /**
     * Builds API v1 client with primary URL interceptor
     */
    fun buildApiV1Client(
        builder : z_2.a_2,
        apiV1UrlInterceptor: PrimaryUrlInterceptor
    ) : z_2 {
        // The builder is shared with createOkHttpBuilder's result, so adding the URL interceptor
        // here also changes any other client later built from the same instance.
        return builder
            .a(apiV1UrlInterceptor)
            .c()
    }

    /**
     * Builds API v2 client with secondary URL interceptor
     */
    fun buildApiV2Client(
        builder: z_2.a_2,
        apiV2UrlInterceptor: SecondaryUrlInterceptor
    ) : z_2 {
        return builder
            .a( apiV2UrlInterceptor)
            .c()
    }


    /**
     * Adds JSON content headers and the device timezone to every request
     */
    class TimezoneHeaderInterceptor : w_2 {
        override fun intercept(chain: w_2.a_2): D_2 {
            val original = chain.g()
            val requestBuilder = original .i()
                .a("Content-Type","application/json")
                .a("Accept","application/json")

            // The device default is read per request, so a timezone change takes effect on the
            // next call without rebuilding the client.
            val tz = TimeZone.getDefault()
            val timezone = tz.id
            // Sends the zone ID, for example "Europe/Paris", not an offset.
            requestBuilder.a("timezone",timezone)

            val request =requestBuilder.b()
            return chain.b(request)
        }
    }

}
