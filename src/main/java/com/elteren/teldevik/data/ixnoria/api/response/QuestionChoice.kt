/*
 * Decodes one answer choice via kotlinx.serialization; every field defaults to null when its key
 * is absent.
 */
package com.elteren.teldevik.data.ixnoria.api.response

import kotlinx.serialization.Serializable

@Serializable
data class QuestionChoice(
    val answer: String? = null,
    val answerId: Int? = null,
    val isCommentEnabled: Boolean? = null,
    val nextQuestionId: Int? = null,
    val rank: Int? = null
)
