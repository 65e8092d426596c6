/*
 * Response envelope whose data field defaults to null when its key is absent.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.Serializable

@Serializable
data class HubPostContentResponse(
    val data: HubPostContentData? = null
)
