/*
 * Derives an invoice payment status from the due date and amounts, then maps each status to a
 * label and tag drawable. getPaymentStatus calls daysUntilDue, which delegates to DateTimeUtils
 * with an injectable clock so that results can be pinned. getStatusLabel needs that day count
 * passed in again for the overdue text.
 */
package app.shared

import android.content.Context
import app.math.DateTimeUtils
import com.teldevik.core.entities.InvoicePaymentStatus
import java.time.Clock
import java.time.format.DateTimeFormatter
import kotlin.math.abs

object InvoiceStatusHelper {

    fun daysUntilDue(
        dueDate: String,
        dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME,
        clock: Clock = Clock.systemUTC()
    ): Int =
        DateTimeUtils.daysUntilInZone(dueDate, clock, dateTimeFormatter = dateTimeFormatter).toInt()

    fun getPaymentStatus(
        dueDate: String,
        amountDue: Double,
        totalAmount: Double,
        amountPaid: Double,
        dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME,
        clock: Clock = Clock.systemUTC()
    ): InvoicePaymentStatus {
        // A negative day count means the due date has passed.
        val isOverdue = daysUntilDue(dueDate, dateTimeFormatter, clock) < 0
        // Branch order decides the overlaps. An overdue invoice with nothing due is PAID, an
        // invoice that is not overdue with 40 of 100 paid is PARTIALLY_PAID, and one with nothing
        // paid but an amount due is CURRENT. The paid-versus-total check is exact Double equality.
        return when {
            isOverdue && amountDue > 0.0 -> InvoicePaymentStatus.OVERDUE
            amountPaid > 0.0 && amountPaid != totalAmount && !isOverdue -> InvoicePaymentStatus.PARTIALLY_PAID
            amountDue <= 0.0 -> InvoicePaymentStatus.PAID
            else -> InvoicePaymentStatus.CURRENT
        }
    }

    fun InvoicePaymentStatus.getStatusLabel(
        context: Context,
        daysUntilDue: Int,
        dueDate: String
    ): Pair<String, Int> {
        return when (this) {
            InvoicePaymentStatus.PAID ->
                Pair(context.resources.getString(R.string.paid), R.drawable.tag_dark_green)

            InvoicePaymentStatus.PARTIALLY_PAID ->
                Pair(
                    context.resources.getString(R.string.partial_paid),
                    R.drawable.tag_gradient_green_blue
                )

            // abs turns a day count of -3 into 3 for both the plural choice and the number shown.
            InvoicePaymentStatus.OVERDUE ->
                Pair(
                    context.resources.getQuantityString(
                        R.plurals.days_overdue,
                        abs(daysUntilDue),
                        abs(daysUntilDue)
                    ), R.drawable.tag_red
                )

            // 0 is returned where the other branches give a drawable id, so callers must handle a
            // missing tag.
            InvoicePaymentStatus.CURRENT -> Pair(
                context.getString(R.string.invoice_due_on_date, dueDate),
                0
            )
        }
    }
}
