package com.fensanix.sdk.socket.handler

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.socket.handler.delegates.FallbackDelegate
import com.fensanix.sdk.socket.obfuscate.MessageObfuscator
import com.squareup.moshi.Moshi

/**
 * Parses each incoming frame and hands it to the delegate of its exact type, else to the one of
 * the "prefix/any" one (e.g. image/ followed by a star), else to the fallback.
 */
class SocketMessageHandler(
    private val delegates: Map<String, SocketMessageDelegate>,
    private val fallbackDelegate: FallbackDelegate,
    parser: Moshi,
    private val messageObfuscator: MessageObfuscator
) {
    private val adapter = parser.adapter(SocketMessage::class.java)

    fun handle(text: String) {
        val message = runCatching { adapter.fromJson(text) }.getOrNull() ?: return
        val delegate = delegates[message.type]
            ?: delegates[message.type.substringBefore('/') + "/*"]
            ?: fallbackDelegate
        delegate.handle(message)
    }

    /** The frame as the log may show it. */
    fun obfuscate(text: String): String =
        runCatching { adapter.fromJson(text) }.getOrNull()?.let { messageObfuscator.obfuscate(it) } ?: text
}
