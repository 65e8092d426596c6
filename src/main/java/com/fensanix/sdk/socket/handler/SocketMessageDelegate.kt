package com.fensanix.sdk.socket.handler

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** Handles the incoming frames of one type. */
interface SocketMessageDelegate {
    fun handle(message: SocketMessage)
}
