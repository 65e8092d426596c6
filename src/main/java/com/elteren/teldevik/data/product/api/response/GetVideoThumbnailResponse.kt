/*
 * Decodes a JSON response carrying one video thumbnail URL under the key thumbnail_url.
 */
package com.elteren.teldevik.data.product.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetVideoThumbnailResponse(
    @SerialName("thumbnail_url")
    val thumbnailUrl: String
)
