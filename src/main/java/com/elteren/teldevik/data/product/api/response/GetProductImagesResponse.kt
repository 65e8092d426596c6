/*
 * Models a product-images reply whose result list holds entries that each pair an index with image
 * URLs at several sizes; any missing key decodes to null.
 */
package com.elteren.teldevik.data.product.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetProductImagesResponse(
    val message: String? = null,
    val recordCount: Int? = null,
    val result: List<Result>? = null
) {
    @Serializable
    data class Result(
        @SerialName("iconImgURL") val iconImgUrl: String? = null,
        val imageIndex: Int? = null,
        @SerialName("largeImgURL") val largeImgUrl: String? = null,
        @SerialName("mediumImgURL") val mediumImgUrl: String? = null,
        @SerialName("microImgURL") val microImgUrl: String? = null,
        @SerialName("miniImgURL") val miniImgUrl: String? = null
    )
}
