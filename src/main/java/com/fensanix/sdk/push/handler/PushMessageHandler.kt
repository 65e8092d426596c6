/*
 * Routes a chat push to the delegate registered under its exact type string, with no prefix or
 * wildcard fallback.
 */
package com.fensanix.sdk.push.handler

/** Hands a chat push, from FCM or from the socket, to the delegate of its type. */
class PushMessageHandler(private val delegates: Map<String, PushMessageDelegate>) {

    /**
     * A null type is false without a map lookup. Otherwise the key must match exactly, including
     * case.
     */
    fun canHandle(type: String?): Boolean = type != null && delegates.containsKey(type)

    /**
     * Returns false and calls nothing when no delegate is registered for the type.
     */
    fun handle(type: String, title: String, text: String): Boolean {
        val delegate = delegates[type] ?: return false
        delegate.handle(title, text)
        return true
    }

    /**
     * TYPE_MESSAGE is a delegate-map key usable by code that builds the map.
     */
    companion object {
        const val TYPE_MESSAGE = "JV_MESSAGE"
    }
}
