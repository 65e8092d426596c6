/*
 * Declares how frames are handed over for sending and how the sending side attaches itself. The
 * listener's Boolean reports whether a frame went out.
 */
package com.fensanix.sdk.socket.transmitter

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/**
 * The path by which the repositories, delegates and the chat screen hand outgoing frames to the
 * socket service.
 */
interface Transmitter {
    fun sendMessage(message: SocketMessage)

    /** The service sets itself while the socket is open, and null when it closes. */
    fun setListener(listener: ((SocketMessage) -> Boolean)?)
}
