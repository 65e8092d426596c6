/*
 * Paging info from the receipt list JSON: the returned page number and the total page count.
 */
package com.elteren.teldevik.ui.account.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PageDetail(
        @JsonProperty("Current") val current: Int,
        @JsonProperty("AllPages") val allPages: Int
)
