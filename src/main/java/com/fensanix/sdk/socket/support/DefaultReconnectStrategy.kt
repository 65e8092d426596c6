/*
 * Supplies growing reconnect delays.
 */
package com.fensanix.sdk.socket.support

/** Doubles the wait after each failed attempt, from 1 s up to 30 s; a success starts over. */
class DefaultReconnectStrategy : ReconnectStrategy {
    private var attempt = 0

    @Synchronized
    override fun nextDelayMillis(): Long = (1000L shl attempt.coerceAtMost(5)).coerceAtMost(30_000L).also { attempt++ }

    @Synchronized
    override fun reset() {
        attempt = 0
    }
}
