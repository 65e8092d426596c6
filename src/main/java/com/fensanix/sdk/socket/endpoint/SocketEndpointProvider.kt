/*
 * The one method the socket service calls to get the URL it connects to.
 */
package com.fensanix.sdk.socket.endpoint

/** The URL the socket connects to. */
interface SocketEndpointProvider {
    fun getEndpoint(): String
}
