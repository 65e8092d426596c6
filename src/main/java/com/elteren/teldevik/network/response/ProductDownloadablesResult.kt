/*
 * Lists the downloadable items for a product under the productDownloads key.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class ProductDownloadablesResult {
    /**
     * Starts empty, so an absent key leaves an empty list rather than null.
     */
    @JsonProperty("productDownloads")
    var productDownloads: List<Downloadable> = listOf()
}
