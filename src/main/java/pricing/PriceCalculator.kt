/*
 * Marks up a base price by a whole percentage when customer mode is on, rounding half-up to two
 * decimals.
 */
package pricing

import java.math.BigDecimal
import java.math.RoundingMode

class PriceCalculator {

    companion object {

    }

    private fun roundToCents(value: Double): Double = BigDecimal(value)
        .setScale(2, RoundingMode.HALF_UP)
        .toDouble()

    fun applyMarkup(basePrice: Double, markUpPercent: Int, customerModeEnabled: Boolean): Double {
        // With customer mode off the base price is returned unrounded.
        if (!customerModeEnabled) {
            return basePrice
        }
        // E.g. 80.0 at 25 gives 80.0 * 1.25 = 100.0.
        return roundToCents(basePrice * (1 + (markUpPercent / 100.0)))
    }
}
