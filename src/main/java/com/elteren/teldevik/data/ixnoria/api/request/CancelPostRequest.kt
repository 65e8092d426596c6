/*
 * Serializable cancelPost body: the post ID plus an optional list of user feedbacks.
 */
package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

@Serializable
data class CancelPostRequest(
    val postID: String,
    val userFeedbacks: List<UserFeedback>?
)
