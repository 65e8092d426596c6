/*
 * Injects a JivoWebSocketService's dependencies from the graph that
 * JivoSdkComponent.serviceComponent builds for it.
 */
package com.fensanix.sdk.di.service

import com.fensanix.sdk.socket.JivoWebSocketService

/** The graph of one socket service. */
interface WebSocketServiceComponent {
    fun inject(jivoWebSocketService: JivoWebSocketService)
}
