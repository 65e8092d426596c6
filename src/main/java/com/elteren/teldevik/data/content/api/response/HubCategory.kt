/*
 * One hub category with a title and slug, both null when the JSON leaves them out.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HubCategory(
    @SerialName("title") val title: String? = null,
    @SerialName("slug") val slug: String? = null
)
