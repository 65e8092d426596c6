package model

import app.loyalty3.OfferStatus
import app.loyalty3.RatingScale

data class RewardDetails(
    val currentAmount: Double,
    val rewardDescription: String,
    val rewardId: Int,
    val spendAmount: Double,
    val status: OfferStatus,
    val statusMessage: String,
    val daysRemaining: Int
) {
    /**
     * True only when daysRemaining falls within RatingScale.INSTANCE.range; values outside that range
     * give false.
     */
    val isDaysRemainingValid: Boolean
        get() = daysRemaining in RatingScale.INSTANCE.range
}
