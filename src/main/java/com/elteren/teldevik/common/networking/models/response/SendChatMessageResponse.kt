/*
 * Binds BaseResponseV2 to SendChatMessageData, adding no members of its own.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class SendChatMessageResponse : BaseResponseV2<SendChatMessageData>()
