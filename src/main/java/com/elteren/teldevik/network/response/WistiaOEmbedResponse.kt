/*
 * Reads only the thumbnail_url field of an oEmbed JSON reply and ignores every other key; unlike
 * its neighbours, it is not a BaseResponse.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class WistiaOEmbedResponse(
    @JsonProperty("thumbnail_url") val thumbnailURL: String
)
