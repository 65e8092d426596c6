/*
 * Declares the source of reconnect delays and its reset after a success.
 */
package com.fensanix.sdk.socket.support

/** How long to wait before the next reconnect. */
interface ReconnectStrategy {
    fun nextDelayMillis(): Long
    fun reset()
}
