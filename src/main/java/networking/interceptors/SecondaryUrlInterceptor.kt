/*
 * Points every request at the host of the secondary base URL. It takes the first observed value
 * and falls back to the provider's configured secondary URL when that is null.
 */
package networking.interceptors

import baseurl.BaseUrlProvider as VoltexUrlProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class SecondaryUrlInterceptor(
    private val teldevikUrlProvider: VoltexUrlProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling thread until the provider's flow emits.
        val secondaryUrl = runBlocking {
            teldevikUrlProvider.observeSecondaryUrl().first()
        } ?: teldevikUrlProvider.getUrls().secondary

        // If the URL cannot be parsed, the request's own host is kept; scheme, port and path are
        // never changed.
        val newHost = secondaryUrl.toHttpUrlOrNull()?.host ?: chain.request().url.host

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
