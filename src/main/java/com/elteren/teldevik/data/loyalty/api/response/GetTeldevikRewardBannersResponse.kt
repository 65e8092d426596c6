package com.elteren.teldevik.data.loyalty.api.response

import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import kotlinx.serialization.Serializable

/** The rewards banners shown on the home screen: offers and the next reward to reach. */
@Serializable
class GetTeldevikRewardBannersResponse : BaseResponseV2<GetTeldevikRewardBannersResponseData>()
