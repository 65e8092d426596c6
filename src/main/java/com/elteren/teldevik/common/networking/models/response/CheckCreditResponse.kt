package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

// errors and success are serialized through BaseResponseV2
@Serializable
class CheckCreditResponse : BaseResponseV2<CheckCreditData>()
