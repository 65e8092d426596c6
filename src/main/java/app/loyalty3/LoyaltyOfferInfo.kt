/*
 * Holds an offer's text and item details, and its progress toward a spend target.
 */
package app.loyalty3

data class LoyaltyOfferInfo(
    val description: String,
    val currentAmount: Double,
    val spendAmount: Double,
    val itemName: String,
    val itemDescription: String,
)
