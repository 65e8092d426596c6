package meltazo

import app.shared.DateFormatter
import com.elteren.teldevik.ui.account.invoices.Modal.InvoiceHistory
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.DateTimeZone

/**
 * Wraps an invoice together with its selection state
 * and the amount entered to pay for it.
 */
data class InvoiceToPayWrapper(val invoice: InvoiceHistory,
                            val isSelected: Boolean = false,
                            val enteredAmountToPay : String,
                            val hasErrorInAmount: Boolean = false) {
    /**
     * Both dates are read each time a wrapper is built, copy() included, so the group it lands in
     * depends on when it was created.
     */
    private val dueDate = DateFormatter.parseServerDateTime(invoice.invoiceDueDate)
    private val today = DateTime.now(DateTimeZone.UTC)

    // Is Posted and has some balance
    val isPostedWithBalance = invoice.isPosted.equals("Posted", ignoreCase = true) && invoice.balance > 0

    // Posted with some of it paid and some still owing.
    val isPartiallyPaid = isPostedWithBalance && invoice.payments > 0

    val isOverdue = isPostedWithBalance && dueDate.isBefore(today)
    val isDueThisMonth = isPostedWithBalance && ((dueDate.get(DateTimeFieldType.monthOfYear()) == today.get(DateTimeFieldType.monthOfYear())) && (dueDate.get(DateTimeFieldType.year()) == today.get(DateTimeFieldType.year())))

    /**
     * Order matters: an invoice that is both overdue and due this month goes to Overdue. Unposted
     * or zero-balance invoices always fall to NotDue.
     */
    val dueStatus = when {
        isOverdue -> InvoiceGroup.Overdue
        isDueThisMonth -> InvoiceGroup.DueThisMonth
        else -> InvoiceGroup.NotDue
    }
}
