/*
 * Wraps hub categories under the data key; a missing key yields null, not an empty list.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HubCategoriesResponse(
    @SerialName("data") val data: List<HubCategory>? = null
)
