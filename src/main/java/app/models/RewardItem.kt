/*
 * Holds one reward and derives what the screens show from it: unlock state, remaining spend,
 * progress and days to expiry. Dates arrive as text, and day() reads the leading year-month-day of
 * each. Text that does not parse leaves the day-based values null, while periodStart and periodEnd
 * fall back to the raw text. For example, spendAmount 120 and currentAmount 30 give remainingSpend
 * 90 and progress 0.25; with currentAmount 150 they give 0 and 1.
 */
package app.models

import app.loyalty3.OfferStatus
import app.loyalty3.RatingScale
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * One reward of the customer's loyalty period, as the rewards screens show it: the product it
 * gives ([productCode], claimed into the cart at no charge), the spend it needs and the spend so
 * far, its status, the period's dates as the service sends them and what the reward is worth.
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
    val rewardValue: Double = 0.0,
) {
    /** The offer runs until the end of its period (an ISO-8601 timestamp; empty when not sent). */
    val expiration: String get() = endDate.orEmpty()

    /** The spend was reached: the reward can be claimed, or already is in the cart or claimed. */
    val isUnlocked: Boolean
        get() = status == OfferStatus.Unlocked || status == OfferStatus.InCart || status == OfferStatus.Claimed

    /** What is still to spend to unlock it; 0 once reached. */
    val remainingSpend: Double get() = (spendAmount - currentAmount).coerceAtLeast(0.0)

    /** The share of the target spent, 0 to 1; null when the reward has no target. */
    val progress: Float? get() = if (spendAmount > 0) (currentAmount / spendAmount).coerceAtMost(1.0).toFloat() else null

    /** Whole days until the period ends (negative once past); null without an end date. */
    val daysToExpiry: Int? get() = day(endDate)?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() }

    /** The period ends within the days a reward's remaining days are shown for. */
    val isExpiring: Boolean get() = daysToExpiry?.let { it in RatingScale.INSTANCE.range } ?: false

    /** The period's first and last day as the rewards list shows them, e.g. 1 Oct 2026. */
    val periodStart: String get() = day(startDate)?.format(DAY) ?: startDate.orEmpty()
    /**
     * Works like periodStart for the end date; text that does not parse is shown as sent.
     */
    val periodEnd: String get() = day(endDate)?.format(DAY) ?: endDate.orEmpty()

    /**
     * day() keeps the first ten characters and drops any time and offset, so daysToExpiry counts
     * whole calendar days from the device's current date. An end date three days ahead gives 3;
     * yesterday gives -1.
     */
    private companion object {
        // The day is not zero-padded, and the month is abbreviated in the device's default locale.
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")

        /** The day a date or timestamp starts with ("2026-12-31", "2026-12-31T23:59:59+10:00"). */
        fun day(date: String?): LocalDate? = runCatching { LocalDate.parse(date.orEmpty().take(10)) }.getOrNull()
    }
}
