/*
 * Specializes BaseResponseV2 with GetChatMessagesData as its payload type and adds no members.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class GetChatMessagesResponse : BaseResponseV2<GetChatMessagesData>()
