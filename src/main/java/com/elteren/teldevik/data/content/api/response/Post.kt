/*
 * A post decoded with kotlinx.serialization; every field defaults to null, so absent JSON keys
 * still decode.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.Serializable

@Serializable
data class Post(
    val title: String? = null,
    val summary: String? = null,
    val slug: String? = null,
    val featuredImage: String? = null,
    val publishedAt: String? = null,
    val publishedAtIso8601: String? = null,
)
