/*
 * Response envelope for a post list, whose data defaults to null when its key is absent.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.Serializable

@Serializable
data class HubPostsResponse(
    val data: HubPostsData? = null
)
