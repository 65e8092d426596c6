/*
 * Serializable wrapper for a single post's content, which defaults to null when its key is absent.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.Serializable

@Serializable
data class HubPostContentData(
    val post: HubPostContent? = null
)
