/*
 * Decodes one answer option of a question, where every field defaults to null so missing JSON keys
 * still decode.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class QuestionChoice(
    val answer: String? = null,
    val answerId: Int? = null,
    val isCommentEnabled: Boolean? = null,
    val nextQuestionId: Int? = null,
    val rank: Int? = null
)
