/*
 * Decodes the category-videos reply into nested classes: the response wraps a Result, whose
 * categoryVideos key fills categoryVideoData, a list of code-and-title entries.
 */
package com.elteren.teldevik.data.product.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCategoryVideosResponse(
    val message: String? = null,
    val recordCount: Int? = null,
    val result: Result? = null,
) {
    /**
     * Both the list and its entries may be null, so callers must skip nulls.
     */
    @Serializable
    data class Result(
        @SerialName("categoryVideos") val categoryVideoData: List<CategoryVideoData?>? = null,
    ) {
        @Serializable
        data class CategoryVideoData(
            val videoCode: String? = null,
            val videoTitle: String? = null,
        )
    }
}
