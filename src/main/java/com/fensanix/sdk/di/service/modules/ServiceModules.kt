/*
 * Supplies the socket service's own graph: the service passed in when the graph is built, a state
 * factory over states looked up by class, and the socket message handler with its keyed delegates,
 * fallback and parser. Only WebSocketServiceModule holds constructor state, so the graph is tied
 * to one service.
 */
package com.fensanix.sdk.di.service.modules

import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.socket.handler.SocketMessageDelegate
import com.fensanix.sdk.socket.handler.SocketMessageHandler
import com.fensanix.sdk.socket.handler.delegates.FallbackDelegate
import com.fensanix.sdk.socket.obfuscate.DebugMessageObfuscator
import com.fensanix.sdk.socket.obfuscate.MessageObfuscator
import com.fensanix.sdk.socket.states.ServiceState
import com.fensanix.sdk.socket.states.ServiceStateContext
import com.fensanix.sdk.socket.states.ServiceStateFactory
import com.squareup.moshi.Moshi


/** The service itself, as the service and as the states' context. */
class WebSocketServiceModule(private val service: JivoWebSocketService) {
    fun provideService(): JivoWebSocketService = service
    /**
     * States given a ServiceStateContext therefore call back into the very service being injected.
     */
    fun provideServiceStateContext(): ServiceStateContext = service
}

class StateModule {
    fun provideServiceStateFactory(statesMap: Map<Class<out ServiceState>, *>): ServiceStateFactory =
        ServiceStateFactory(statesMap)
}

class SocketMessageHandlerModule {
    fun provideFallbackDelegate(unsupportedRepository: UnsupportedRepository): FallbackDelegate =
        FallbackDelegate(unsupportedRepository)

    fun provideMessageObfuscator(moshi: Moshi): MessageObfuscator = DebugMessageObfuscator()

    /**
     * The handler gets the string-keyed delegates and, separately, the FallbackDelegate that wraps
     * UnsupportedRepository.
     */
    fun provideSocketMessageHandler(
        delegates: Map<String, SocketMessageDelegate>,
        fallbackDelegate: FallbackDelegate,
        parser: Moshi,
        messageObfuscator: MessageObfuscator
    ): SocketMessageHandler = SocketMessageHandler(delegates, fallbackDelegate, parser, messageObfuscator)
}
