/*
 * Queues outgoing frames and drains them in order through the current listener.
 */
package com.fensanix.sdk.socket.transmitter

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/**
 * Hands frames to the open socket; while none is open (or a send fails) they wait, in order, and
 * go out when the service sets its listener again.
 */
class DefaultTransmitter : Transmitter {
    private val queue = ArrayDeque<SocketMessage>()
    private var listener: ((SocketMessage) -> Boolean)? = null

    @Synchronized
    override fun sendMessage(message: SocketMessage) {
        // With no listener set, the frame only joins the queue.
        queue.addLast(message)
        flush()
    }

    @Synchronized
    override fun setListener(listener: ((SocketMessage) -> Boolean)?) {
        this.listener = listener
        flush()
    }

    private fun flush() {
        val send = listener ?: return
        while (queue.isNotEmpty()) {
            // A false result stops the drain with that frame still first, so it is retried before
            // newer ones on the next send or listener change.
            if (!send(queue.first())) return
            queue.removeFirst()
        }
    }
}
