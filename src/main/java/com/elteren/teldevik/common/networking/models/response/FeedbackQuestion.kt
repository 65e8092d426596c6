/*
 * Describes a decoded feedback question; every field defaults to null, so JSON without some keys
 * still decodes.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackQuestion(
    val category: String? = null,
    val isCommentEnabled: Boolean? = null,
    val question: String? = null,
    val questionChoices: List<QuestionChoice?>? = null,
    val questionId: Int? = null,
    val rank: Int? = null,
    val type: String? = null
)
