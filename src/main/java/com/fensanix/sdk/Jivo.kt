/*
 * Keeps the SDK's one root dependency graph in a singleton and exposes the static calls a host app
 * makes. init builds the graph and replaces any earlier one. The push, contact and clear calls all
 * reach into the current graph after checking that it exists. setConfig only stores its argument
 * and needs no graph, so it works in any order.
 */
package com.fensanix.sdk

import android.content.Context
import com.fensanix.sdk.di.DaggerJivoSdkComponent
import com.fensanix.sdk.di.JivoSdkComponent
import com.fensanix.sdk.di.modules.SdkModule
import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.support.builders.Config
import com.fensanix.sdk.support.builders.ContactInfo
import com.google.firebase.messaging.RemoteMessage

/**
 * The SDK's entry point: [init] builds the root graph, which the socket service and the chat
 * screen take their graphs from. Calls made before [init] do nothing.
 */
object Jivo {
    /**
     * Readable from outside but settable only by init; reading it before init throws
     * UninitializedPropertyAccessException, which the methods here avoid by checking isInitialized
     * first.
     */
    lateinit var component: JivoSdkComponent
        private set

    /** The notification and welcome-text settings; null until [setConfig]. */
    @Volatile
    var config: Config? = null
        private set

    /**
     * The property reference checks the lateinit field without reading it, so this stays false
     * until init has run once.
     */
    private val isInitialized: Boolean get() = this::component.isInitialized

    /** [host]: the chat's base URL; blank takes the configured one (see SdkModule). */
    @JvmStatic
    fun init(context: Context, widgetId: String, host: String) {
        // Each call builds a fresh graph; anything already taken from an earlier graph keeps what
        // it got.
        component = DaggerJivoSdkComponent.builder()
            .sdkModule(SdkModule(context, widgetId, host))
            .build()
    }

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    @JvmStatic
    fun updatePushToken(token: String) {
        // The use case is fetched through its Provider at call time, from whichever graph init
        // built last.
        if (isInitialized) component.updatePushTokenUseCaseProvider().get().setToken(token)
    }

    /** True when the message was a chat push (it is then handled here). */
    @JvmStatic
    fun handleRemoteMessage(message: RemoteMessage): Boolean =
        isInitialized && component.remoteMessageHandler().handle(message)

    @JvmStatic
    fun setContactInfo(contactInfo: ContactInfo) {
        if (isInitialized) component.contactFormRepository().setContactInfo(contactInfo)
    }

    @JvmStatic
    fun setCustomData(customData: List<CustomData>) {
        if (isInitialized) component.contactFormRepository().setCustomData(customData)
    }

    /** Forgets the chat identity (logout). */
    @JvmStatic
    fun clear() {
        if (isInitialized) component.clearUseCaseProvider().get().execute()
    }
}
