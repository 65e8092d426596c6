/*
 * Implemented once per push type and registered under that type in PushMessageHandler's map.
 */
package com.fensanix.sdk.push.handler

/** Shows one kind of chat push. */
interface PushMessageDelegate {
    /**
     * Receives the title and body already defaulted to "" when absent.
     */
    fun handle(title: String, text: String)
}
