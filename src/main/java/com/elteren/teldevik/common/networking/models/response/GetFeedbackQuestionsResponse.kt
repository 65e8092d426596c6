package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a body missing either key still decodes.
 */
@Serializable
class GetFeedbackQuestionsResponse(
    errors: List<OperationError>? = null,
    success: OperationSuccess<GetFeedbackQuestionsData>? = null
) : BaseResponseV2<GetFeedbackQuestionsData>(errors, success)
