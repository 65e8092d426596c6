package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Both parts default to null, so a body with neither still decodes.
 */
@Serializable
class SendChatMessageResponse(
    errors: List<OperationError>? = null,
    success: OperationSuccess<SendChatMessageData>? = null
): BaseResponseV2<SendChatMessageData>(errors, success)
