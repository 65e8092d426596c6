/*
 * Holds a reward's amounts, identifier, status texts, and start and end dates kept as unparsed
 * strings.
 */
package app.catalog

data class RewardDetails(
    val currentAmount: Double,
    val rewardDescription: String,
    val rewardId: Int,
    val spendAmount: Double,
    val status: String,
    val statusMessage: String,
    val startDate: String,
    val endDate: String
)
