package com.elteren.teldevik.data.loyalty.api.response

import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import kotlinx.serialization.Serializable

/** Banners of the rewards programme: the offers running and the next reward to reach. */
@Serializable
class GetBannersResponse : BaseResponseV2<GetTeldevikRewardBannersResponseData>()
