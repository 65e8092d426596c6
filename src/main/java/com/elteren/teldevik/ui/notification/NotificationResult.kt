/*
 * Jackson reads a notification response into two lists, keyed by the capitalized names
 * "Notifications" and "PageDetail", and ignores any other keys.
 */
package com.elteren.teldevik.ui.notification

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationResult(
    @JsonProperty("Notifications") val notifications: List<Notification>,
    @JsonProperty("PageDetail") val pageDetail: List<PageDetail>
)
