/*
 * Serializable page of post requests plus its pager; fields missing from JSON default to null.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class GetPostsResponseData(
    val pager: Pager? = null,
    val postRequests: List<PostRequest>? = null
)
