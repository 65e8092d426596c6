/*
 * Rewards section of a loyalty response; each field is nullable, defaulting to null.
 */
package com.elteren.teldevik.data.loyalty.api.response

import kotlinx.serialization.Serializable

@Serializable
data class MyRewardsData(
    val currentAmount: Double? = null,
    val endDate: String? = null,
    val rewards: List<Reward>? = null,
    val startDate: String? = null
)
