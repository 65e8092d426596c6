/*
 * Maps the JSON reply of the notification preferences call onto Kotlin with Jackson: the outer
 * response takes the Result object, and Jackson builds from it a Settings value of seven boolean
 * switches.
 */
package com.elteren.teldevik.ui.notification_settings

import com.elteren.teldevik.network.BaseResponseSmall
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Reply of the notification preferences call (account/viewnotificationpreference): one flag per
 * push topic the user may turn on or off. Unknown keys are ignored; a missing flag reads as off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationSettingsResponse(
    @JsonProperty("Result") val result: Settings
) : BaseResponseSmall() {

    /**
     * Jackson reads ignoreUnknown per class and the outer annotation does not reach nested types,
     * so this one is what lets a new key inside Result through.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Settings(
        @JsonProperty("OrderUpdates") val orderUpdatesEnabled: Boolean = false,
        @JsonProperty("CartItems") val cartItemsEnabled: Boolean = false,
        @JsonProperty("AccountDue") val accountDueEnabled: Boolean = false,
        @JsonProperty("NewProducts") val newProductsEnabled: Boolean = false,
        @JsonProperty("Promotions") val promotionsEnabled: Boolean = false,
        @JsonProperty("TeldevikNews") val teldevikNewsEnabled: Boolean = false,
        @JsonProperty("Others") val otherEnabled: Boolean = false
    )
}
