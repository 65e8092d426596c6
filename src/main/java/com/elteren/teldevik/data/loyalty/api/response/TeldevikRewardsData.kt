/*
 * Rewards payload holding a MyOffers list and MyRewardsData, both nullable.
 */
package com.elteren.teldevik.data.loyalty.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TeldevikRewardsData(
    val myOffers: List<MyOffers>? = null,
    val myRewards: MyRewardsData? = null
)
