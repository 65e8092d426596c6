/*
 * Decoded hub post with title, content, slug, summary and two publish-time strings; every field
 * defaults to null, so a partial payload decodes.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both publish times stay plain strings here; no date parsing happens during decoding.
 */
@Serializable
data class HubPostContent(
    @SerialName("title") val title: String? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("slug") val slug: String? = null,
    @SerialName("summary") val summary: String? = null,
    @SerialName("publishedAt") val publishedAt: String? = null,
    @SerialName("publishedAtIso8601") val publishedAtIso8601: String? = null
)
