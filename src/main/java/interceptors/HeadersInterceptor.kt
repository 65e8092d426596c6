/*
 * OkHttp interceptor that rebuilds each outgoing request with fixed JSON headers, the device's
 * current default timezone id and, when a token is stored, an Authorization bearer header.
 */
package interceptors

import com.elteren.teldevik.common.preferences.CommonDataStore
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the JSON and timezone headers to every request, and the bearer token when one is stored.
 */
class HeadersInterceptor(
    private val commonDataStore: CommonDataStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under these names, so these values always win
        // over the caller's.
        val builder = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("timezone", TimeZone.getDefault().id)

        // Read per request, so a log in or log out takes effect on the next call.
        val authToken = runBlocking { commonDataStore.observeAuthToken().first() }
        // A null or empty token sends the request with no Authorization header at all, never an
        // empty bearer.
        if (!authToken.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $authToken")
        }
        return chain.proceed(builder.build())
    }
}
