/*
 * Types BaseResponseV2 with CreatePostResponseData for post-creation replies, adding no members.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class CreatePostResponse : BaseResponseV2<CreatePostResponseData>()
