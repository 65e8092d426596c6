package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

// "errors" and "success" are inherited from BaseResponseV2
@Serializable
class GetPostResponse : BaseResponseV2<PostRequest>()
