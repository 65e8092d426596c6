package com.fensanix.sdk.socket.handler.delegates

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository
import com.fensanix.sdk.socket.handler.SocketMessageDelegate

/** A frame of a type no delegate knows becomes an "unsupported message" item. */
class FallbackDelegate(private val unsupportedRepository: UnsupportedRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // Only messages someone wrote are shown; unknown service frames are dropped.
        if (message.id != null && message.from != null) unsupportedRepository.add(message)
    }
}
