/*
 * Starts an exchange for the current call, then proceeds with a copy of the chain that carries it.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

object RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws ClassCastException if the chain is not a RealInterceptorChain.
        val newChain = chain as RealInterceptorChain
        val exchange = newChain.call.initExchange(newChain)
        return newChain.copy(exchange = exchange).proceed(newChain.request)
    }
}
