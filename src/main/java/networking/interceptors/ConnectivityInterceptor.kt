/*
 * Turns I/O failures into NoInternetException when the monitor reports no connection, so callers
 * can tell offline errors from other network failures.
 */
package networking.interceptors

import com.elteren.teldevik.common.networking.interceptors.NoInternetException
import connectivity.ConnectivityMonitor
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val connectivityMonitor: ConnectivityMonitor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            // Non-I/O exceptions pass through untouched, and I/O errors while connected are
            // rethrown as they are.
            if (connectivityMonitor.isConnected()) {
                throw e
            } else {
                throw NoInternetException()
            }
        }
    }
}
