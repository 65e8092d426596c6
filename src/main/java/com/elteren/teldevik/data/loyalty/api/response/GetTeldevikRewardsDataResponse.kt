package com.elteren.teldevik.data.loyalty.api.response

import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import kotlinx.serialization.Serializable

/** The rewards landing data: the customer's offers and rewards. */
@Serializable
class GetTeldevikRewardsDataResponse : BaseResponseV2<TeldevikRewardsData>()
