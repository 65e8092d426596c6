/*
 * Decodes a notification-preferences reply: an envelope with a message and record count around a
 * nested Result of per-category Boolean flags and a contact code. Every property defaults to null,
 * so JSON missing any key still decodes.
 */
package com.elteren.teldevik.data.notifications.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetNotificationPreferencesResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: Result? = null,
) {
    /**
     * Flags are nullable, so a category the reply omits reads as null, distinct from an explicit
     * false.
     */
    @Serializable
    data class Result(
        @SerialName("AccountDue") val accountDue: Boolean? = null,
        @SerialName("CartItems") val cartItems: Boolean? = null,
        @SerialName("ContactCode") val contactCode: String? = null,
        @SerialName("NewProducts") val newProducts: Boolean? = null,
        @SerialName("OrderUpdates") val orderUpdates: Boolean? = null,
        @SerialName("Others") val others: Boolean? = null,
        @SerialName("Promotions") val promotions: Boolean? = null,
        @SerialName("TeldevikNews") val teldevikNews: Boolean? = null,
    )
}
