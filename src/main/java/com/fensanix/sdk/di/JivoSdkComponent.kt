/*
 * Lists what the root graph gives out to code it does not build itself: repositories, use cases,
 * API interfaces, storage and the Moshi parser. It also has factory methods for the socket
 * service's graph and the chat screen's graph. Jivo holds the one instance built at init and reads
 * from it on each call.
 */
package com.fensanix.sdk.di

import com.fensanix.sdk.api.SdkApi
import com.fensanix.sdk.api.TelemetryApi
import com.fensanix.sdk.di.service.WebSocketServiceComponent
import com.fensanix.sdk.di.service.modules.SocketMessageHandlerModule
import com.fensanix.sdk.di.service.modules.StateModule
import com.fensanix.sdk.di.service.modules.WebSocketServiceModule
import com.fensanix.sdk.di.ui.chat.JivoChatComponent
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.push.RemoteMessageHandler
import com.fensanix.sdk.support.usecase.ClearUseCase
import com.fensanix.sdk.support.usecase.HistoryUseCase
import com.fensanix.sdk.support.usecase.UpdatePushTokenUseCase
import com.fensanix.sdk.ui.views.JivoChatButton
import com.squareup.moshi.Moshi
import javax.inject.Provider

/** The SDK's root graph (built by DaggerJivoSdkComponent). */
interface JivoSdkComponent {
    /**
     * This member and the other Provider members hand out a supplier rather than an object, so
     * callers ask for an instance at each use.
     */
    fun clearUseCaseProvider(): Provider<ClearUseCase>
    fun contactFormRepository(): ContactFormRepository
    fun historyRepository(): HistoryRepository
    fun historyUseCase(): Provider<HistoryUseCase>
    fun moshi(): Moshi
    fun remoteMessageHandler(): RemoteMessageHandler
    fun sdkApi(): SdkApi
    fun sdkContext(): SdkContext
    /**
     * Takes the service's modules; WebSocketServiceModule carries the service itself, so each
     * service gets its own graph.
     */
    fun serviceComponent(
        webSocketServiceModule: WebSocketServiceModule,
        stateModule: StateModule,
        socketMessageHandlerModule: SocketMessageHandlerModule
    ): WebSocketServiceComponent
    fun storage(): SharedStorage
    fun telemetryApi(): TelemetryApi
    fun updatePushTokenUseCaseProvider(): Provider<UpdatePushTokenUseCase>
    /**
     * Injects into a JivoChatButton that already exists instead of creating one.
     */
    fun inject(jivoChatButton: JivoChatButton)
    /**
     * The module wraps one fragment, so each chat screen builds its own graph.
     */
    fun chatComponent(jivoChatFragmentModule: JivoChatFragmentModule): JivoChatComponent
}
