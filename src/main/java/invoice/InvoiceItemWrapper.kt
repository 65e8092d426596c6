/*
 * Pairs an invoice line with its row's arrow visibility and direction.
 */
package invoice

import com.teldevik.core.entities.InvoiceItem

data class InvoiceItemWrapper(
    val invoiceItem: InvoiceItem,
    val hasArrow: Boolean, val isArrowUp: Boolean
)
