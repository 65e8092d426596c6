/*
 * Holds a reward's text and item details, and its progress toward a spend target.
 */
package app.loyalty3

data class LoyaltyRewardInfo(
    val title: String,
    val description: String,
    val currentAmount: Double,
    val spendAmount: Double,
    val itemName: String,
    val itemDescription: String,
) {
    /**
     * Equality also counts as complete, e.g. currentAmount 50.0 against spendAmount 50.0 returns
     * true.
     */
    fun isComplete(): Boolean = currentAmount >= spendAmount
}
