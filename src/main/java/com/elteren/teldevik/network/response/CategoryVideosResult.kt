/*
 * Jackson model for the category-videos payload, collecting the CategoryVideo items parsed from
 * the "categoryVideos" array.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CategoryVideosResult {
    /**
     * Defaults to an empty list, so a reply without this array yields no videos instead of null.
     */
    @JsonProperty("categoryVideos")
    var categoryVideos: List<CategoryVideo> = emptyList()
}
