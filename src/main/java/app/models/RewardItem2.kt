package app.models

/**
 * The rewards landing data: the customer's own rewards and the rewards of the current loyalty
 * period; either part is null when the service sent none.
 */
data class RewardItem2(
    val myRewards: List<RewardItem>?,
    val teldevikRewards: List<RewardItem>?,
)
