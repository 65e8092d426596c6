/*
 * Decoded feedback questions; the list and any entry may be null, and an absent list defaults to
 * null.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class GetFeedbackQuestionsData(
    val feedbackQuestions: List<FeedbackQuestion?>? = null
)
