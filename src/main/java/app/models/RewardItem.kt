package app.models

import app.loyalty3.OfferStatus

/**
 * One reward of the customer's loyalty period, as the rewards screens show it: the product it
 * gives ([productCode], claimed into the cart at no charge), the spend it needs and the spend so
 * far, its status and the period's dates as the service sends them.
 */
data class RewardItem(
    val id: Int,
    val productCode: String,
    val imageUrl: String?,
    val spendAmount: Double,
    val currentAmount: Double,
    val status: OfferStatus,
    val startDate: String?,
    val endDate: String?,
    val title: String = "",
    val message: String = "",
    val linkUrl: String = "",
    val label: String = "",
    val shopUrl: String? = null,
) {
    /** The offer runs until the end of its period (an ISO-8601 timestamp; empty when not sent). */
    val expiration: String get() = endDate.orEmpty()
}
