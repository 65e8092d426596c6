/*
 * Persists the SDK's small pieces of state in one private shared-preferences file, with one
 * property per key. String getters never return null: a missing key reads as "", and booleans read
 * as false. Setters write with apply(), which updates the in-memory values at once and writes to
 * disk in the background. Other code reads these values at startup or on reconnect, for example
 * the socket endpoint builder (urlPath, clientId) and the upload repository (fileTransferEnabled).
 */
package com.fensanix.sdk.model.storage

import android.content.Context

/**
 * What the SDK keeps across restarts, in its own shared preferences.
 */
class SharedStorage(context: Context) {
    /**
     * The file name and the key strings below are the on-disk format: renaming any of them makes
     * previously stored values read as empty.
     */
    private val prefs = context.getSharedPreferences("jivo_sdk_storage", Context.MODE_PRIVATE)

    /**
     * The null check guards the platform's nullable return, so callers can treat "" as "not set".
     */
    private fun string(key: String) = prefs.getString(key, "") ?: ""
    private fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /** The client id the chat server gave this device (atom/me.id). */
    var clientId: String
        get() = string("clientId")
        set(value) = put("clientId", value)

    /** Path the server asked the client to use for its socket (atom/me.url.path). */
    var urlPath: String
        get() = string("urlPath")
        set(value) = put("urlPath", value)

    /**
     * The push token stored on the device; "" until one is saved.
     */
    var pushToken: String
        get() = string("pushToken")
        set(value) = put("pushToken", value)

    /** The client id the push token was last registered for. */
    var pushTokenClientId: String
        get() = string("pushTokenClientId")
        set(value) = put("pushTokenClientId", value)

    /** File transfer, as the last config answer allowed it. */
    var fileTransferEnabled: Boolean
        get() = prefs.getBoolean("fileTransferEnabled", false)
        set(value) = prefs.edit().putBoolean("fileTransferEnabled", value).apply()

    /** Rating form look from the config answer ("stars" or "icons"). */
    var rateType: String
        get() = string("rateType")
        set(value) = put("rateType", value)

    /** Contact info handed to the chat, as JSON. */
    var contactInfo: String
        get() = string("contactInfo")
        set(value) = put("contactInfo", value)

    /**
     * Defaults to false until set. clear() resets it to false along with everything else.
     */
    var hasSentContacts: Boolean
        get() = prefs.getBoolean("hasSentContacts", false)
        set(value) = prefs.edit().putBoolean("hasSentContacts", value).apply()

    /** Custom data handed to the chat, as JSON. */
    var customData: String
        get() = string("customData")
        set(value) = put("customData", value)

    /** Client messages not yet confirmed by the server, as JSON. */
    var pendingMessages: String
        get() = string("pendingMessages")
        set(value) = put("pendingMessages", value)

    /** Id of the last message the user has seen in the chat. */
    var lastReadMessageId: String
        get() = string("lastReadMessageId")
        set(value) = put("lastReadMessageId", value)

    /** The rating state, as the last rating form left it. */
    var ratingState: String
        get() = string("ratingState")
        set(value) = put("ratingState", value)

    /**
     * Removes every key, so every string reads "" and every boolean reads false afterwards,
     * including clientId and urlPath.
     */
    fun clear() = prefs.edit().clear().apply()
}
