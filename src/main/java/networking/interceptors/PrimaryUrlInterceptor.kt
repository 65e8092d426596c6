/*
 * Rewrites the host of every request to that of the primary base URL. It prefers the value
 * observed from the provider and falls back to the provider's configured primary URL when that is
 * null.
 */
package networking.interceptors

import baseurl.BaseUrlProvider as VoltexUrlProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class PrimaryUrlInterceptor(
    private val teldevikUrlProvider: VoltexUrlProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val primaryUrl = runBlocking {
            teldevikUrlProvider.observePrimaryUrl().first()
        } ?: teldevikUrlProvider.getUrls().primary

        // Only the host is replaced; scheme, port, path and query stay as sent, and an unparsable
        // URL keeps the original host.
        val newHost = primaryUrl.toHttpUrlOrNull()?.host ?: chain.request().url.host

        val request = chain.request()
            .newBuilder()
            .url(
                chain.request().url
                    .newBuilder()
                    .host(newHost)
                    .build(),
            )
            .build()

        return chain.proceed(request)
    }
}
