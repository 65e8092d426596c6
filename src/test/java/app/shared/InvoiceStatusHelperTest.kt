/*
 * Checks how InvoiceStatusHelper picks an invoice's payment status from its due date and amounts.
 * A fixed Clock is passed in so the results do not depend on when the test runs. While money is
 * owing, overdue takes precedence over part payment. A zero amount due reads as paid even after
 * the due date.
 */
package app.shared

import com.teldevik.core.entities.InvoicePaymentStatus
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class InvoiceStatusHelperTest {

    // 2024-03-10 02:00 in Adelaide.
    private val clock = Clock.fixed(Instant.parse("2024-03-09T15:30:00Z"), ZoneOffset.UTC)

    /**
     * Arguments are due date, amount due, total and amount paid, evaluated against the fixed
     * clock.
     */
    private fun status(due: String, amountDue: Double, total: Double, paid: Double) =
        InvoiceStatusHelper.getPaymentStatus(due, amountDue, total, paid, clock = clock)

    @Test
    fun overdueWithMoneyOwingWinsOverPartPayment() {
        assertEquals(InvoicePaymentStatus.OVERDUE, status("2024-03-01T00:00:00", 50.0, 100.0, 50.0))
        // The due date lies nine days before the clock's instant, so the count is negative.
        assertEquals(-9, InvoiceStatusHelper.daysUntilDue("2024-03-01T00:00:00", clock = clock))
    }

    @Test
    fun partPaymentThenPaidThenCurrent() {
        assertEquals(InvoicePaymentStatus.PARTIALLY_PAID, status("2024-04-01T00:00:00", 50.0, 100.0, 50.0))
        assertEquals(InvoicePaymentStatus.PAID, status("2024-03-01T00:00:00", 0.0, 100.0, 100.0))
        assertEquals(InvoicePaymentStatus.CURRENT, status("2024-04-01T00:00:00", 100.0, 100.0, 0.0))
    }
}
