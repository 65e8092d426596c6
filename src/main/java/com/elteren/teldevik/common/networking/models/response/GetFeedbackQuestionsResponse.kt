/*
 * Serializable response whose generic BaseResponseV2 payload type is fixed to
 * GetFeedbackQuestionsData.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class GetFeedbackQuestionsResponse : BaseResponseV2<GetFeedbackQuestionsData>()
