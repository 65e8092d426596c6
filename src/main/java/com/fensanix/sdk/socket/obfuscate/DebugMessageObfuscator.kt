/*
 * Renders a frame for the log with its data replaced by a length, so data "hello" prints as "<5
 * chars>" and null data as "<0 chars>".
 */
package com.fensanix.sdk.socket.obfuscate

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** Masks what the client or agent wrote: only the type, ids and the length of the data stay. */
class DebugMessageObfuscator : MessageObfuscator {
    override fun obfuscate(message: SocketMessage): String =
        "${message.type} id=${message.id} from=${message.from} context=${message.context} data=<${message.data?.length ?: 0} chars>"
}
