/*
 * Builds the socket URL from the configured host, the stored socket path, the widget id and the
 * stored client id. It reads SharedStorage on every call, so a path or id saved after an earlier
 * connect is used on the next one.
 */
package com.fensanix.sdk.socket.endpoint

import android.net.Uri
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.storage.SharedStorage

/**
 * The chat host with a ws scheme, the socket path the server gave (config answer or
 * atom/me.url.path; "atom" until then), the widget id and, once known, this client's id.
 */
class DefaultSocketEndpointProvider(
    private val sdkContext: SdkContext,
    private val storage: SharedStorage
) : SocketEndpointProvider {
    override fun getEndpoint(): String {
        val host = sdkContext.host.trimEnd('/')
            .replaceFirst("https://", "wss://").replaceFirst("http://", "ws://")
        // Surrounding slashes are cut, and an empty path becomes "atom". So "/p/" gives "p", and
        // "" gives "atom".
        val path = storage.urlPath.trim('/').ifEmpty { "atom" }
        val builder = Uri.parse("$host/$path/${sdkContext.widgetId}").buildUpon()
        // client_id is added only once an id is stored. The result is, for example,
        // ".../p/w?client_id=c" for path p, widget w and client id c, and ".../atom/w" on a first
        // connect.
        storage.clientId.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("client_id", it) }
        return builder.build().toString()
    }
}
