/*
 * Declares how a socket frame is turned into a loggable string.
 */
package com.fensanix.sdk.socket.obfuscate

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** Turns a frame into a form fit for the log. */
interface MessageObfuscator {
    fun obfuscate(message: SocketMessage): String
}
