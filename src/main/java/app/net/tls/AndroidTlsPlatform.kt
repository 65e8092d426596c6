/*
 * Adapts TLS socket handling to Android 10 and later: per-socket calls go to the first kept policy
 * that accepts the socket, and the platform network security policy decides whether cleartext is
 * allowed. The factory returns null below API 29 or when the base check fails.
 */
package app.net.tls

import Jh.j_2
import Kh.c_2
import Kh.d_2
import Kh.h_2
import Kh.i_2
import Kh.k_2
import Kh.l_2
import Kh.m_2
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class AndroidTlsPlatform : j_2() {
    /**
     * Only policies whose own check passes are kept, and list order sets which one wins.
     */
    private val policies: List<m_2> = listOf(
        c_2.a.a(),
        l_2(h_2.f.d()),
        l_2(k_2.a.a()),
        l_2(i_2.a.a())
    ).filter { it.b() }

    companion object Factory {
        fun buildIfSupported(): j_2? = if (isSupported) AndroidTlsPlatform() else null

        val isSupported: Boolean =
            j_2.a.h() && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Does nothing when no policy accepts the socket.
     */
    override fun e(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) = policies.find { it.a(sslSocket) }?.d(sslSocket, hostname, protocols) ?: Unit

    override fun h(sslSocket: SSLSocket): String? =
        policies.find { it.a(sslSocket) }?.c(sslSocket)

    /**
     * Falls back to the superclass result when the lookup returns null.
     */
    override fun c(trustManager: X509TrustManager): Mh.c_2 =
        d_2.d.a(trustManager)
            ?: super.c(trustManager)

    override fun j(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
