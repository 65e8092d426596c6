package com.elteren.teldevik.data.loyalty.api.response

import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import kotlinx.serialization.Serializable

/** The customer's rewards: the amount spent in the period and each reward with its spend target. */
@Serializable
class GetMyRewardsResponse : BaseResponseV2<MyRewardsData>()
