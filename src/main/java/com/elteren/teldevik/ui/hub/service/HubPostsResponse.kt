/*
 * Wraps the hub post page found under the JSON key "data" so that Jackson can unpack it.
 */
package com.elteren.teldevik.ui.hub.service

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HubPostsResponse(
    @JsonProperty("data") val data: HubPostsData
)
