package app.math

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

object CurrencyFormat {
	/**
	 * Locale.ENGLISH fixes '.' as the decimal separator, and the "0.00" pattern drops grouping, so
	 * 1234.5 becomes "1234.50".
	 */
	private val numberFormat = NumberFormat.getInstance(Locale.ENGLISH).apply {
		if (this is DecimalFormat) applyPattern("0.00")
	}

	 /**
	  * Scales to cents, rounds to the nearest whole number with ties going up, then scales back,
	  * so 2.5 cents becomes 3 cents.
	  */
	 fun roundToCents(amount: Double): Double =
	    (amount * 100).roundToLong() / 100.0

	 /**
		  * Formats a monetary amount with a dollar sign
		  * E.g. 1234.56 -> "$1,234.56", -1234.56 -> "-$1,234.56" or "($1,234.56)"
		  * @param amount The amount to format
		  * @param parentheses Whether to wrap negative amounts in parentheses
		  * @param format A String.format pattern applied to the absolute amount
		  */
	 fun formatCurrency(amount: Double, parentheses: Boolean = false, format: String = "%,.2f"): String {
	    // The sign is stripped here so that the minus or the parentheses can be placed before the
	    // dollar sign.
	    val amountAbsFormatted = String.format(Locale.ENGLISH, format, abs(amount))
	    return if (amount < 0) {
	        if (parentheses) "(\$${amountAbsFormatted})" else "-\$${amountAbsFormatted}"
	    } else {
	        "\$${amountAbsFormatted}"
	    }
	}

	fun formatMoney(amount: Double): String = formatCurrency(amount)

	fun formatDecimal(amount: Double): String = numberFormat.format(amount)

    fun formatWhole(amount: Double, parentheses: Boolean = false): String = formatCurrency(amount, parentheses, format = "%,.0f")
}
