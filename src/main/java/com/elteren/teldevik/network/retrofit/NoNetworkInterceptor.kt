/*
 * Lets OkHttp failures pass through unchanged while telling the app when they coincide with lost
 * connectivity. Any exception from the rest of the chain is caught; if the monitor reports no
 * connection, a local "NETWORK_ERROR" broadcast is sent, and the exception is then rethrown so the
 * caller still fails.
 */
package com.elteren.teldevik.network.retrofit

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import connectivity.ConnectivityMonitor
import okhttp3.Interceptor
import okhttp3.Response

class NoNetworkInterceptor(
    private val context: Context,
    private val connectivityMonitor: ConnectivityMonitor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (exception: Exception) {
            if (!connectivityMonitor.isConnected()) {
                val intent = Intent("NETWORK_ERROR")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
            throw exception
        }
    }
}
