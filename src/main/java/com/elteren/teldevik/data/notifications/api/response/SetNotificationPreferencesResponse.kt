/*
 * Decodes the server's reply to a preferences update from capitalized JSON keys; any absent key
 * leaves its field null.
 */
package com.elteren.teldevik.data.notifications.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetNotificationPreferencesResponse(

    @SerialName("Message")
    val message: String? = null,

    @SerialName("RecordCount")
    val recordCount: Int? = null,

    @SerialName("Result")
    val result: Boolean? = null,

)
