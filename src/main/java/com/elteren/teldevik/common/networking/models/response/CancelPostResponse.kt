package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Reply to cancelling a post; callers read only `success.message`. */
@Serializable
class CancelPostResponse : BaseResponseV2<JsonElement>()
