package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

// Both "errors" and "success" are optional fields inherited from the base response.
@Serializable
class LoginResponseV2 : BaseResponseV2<LoginDataV2>()
