/*
 * Serializable request naming a post, optionally with offer IDs and feedback entries.
 */
package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsCompleteRequest(
    val postID: String,
    val offerIds: List<String?>?,
    val userFeedbacks: List<UserFeedback>?
)
