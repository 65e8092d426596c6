/*
 * Serializable feedback entry: a question, its answers, a rating and a comment, all nullable.
 */
package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

@Serializable
data class UserFeedback(
    val question: String?,
    val answers: List<Answer>?,
    val rating: Int?,
    val comment: String?
)
