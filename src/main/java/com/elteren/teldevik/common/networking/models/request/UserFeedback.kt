/*
 * Bundles a question, its answers, a rating and a comment for kotlinx serialization; every field
 * accepts null.
 */
package com.elteren.teldevik.common.networking.models.request

import com.elteren.teldevik.data.ixnoria.api.request.Answer
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedback(
    val question: String?,
    val answers: List<Answer>?,
    val rating: Int?,
    val comment: String?,
)
