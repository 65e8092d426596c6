/*
 * Adds a bearer Authorization header to each outgoing request, built from the first token the data
 * store emits.
 */
package networking.interceptors

import com.elteren.teldevik.common.preferences.CommonDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(
    private val commonDataStore: CommonDataStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder().apply {
            // runBlocking holds the OkHttp calling thread until the store emits a token.
            val authToken = runBlocking {
                commonDataStore.observeAuthToken().first()
            }
            header("Authorization", "Bearer $authToken")
        }.build()

        return chain.proceed(newRequest)
    }
}
