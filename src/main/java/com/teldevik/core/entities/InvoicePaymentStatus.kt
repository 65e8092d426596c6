/*
 * Fixed set of four payment states an invoice can take.
 */
package com.teldevik.core.entities

enum class InvoicePaymentStatus {
    PAID,
    PARTIALLY_PAID,
    OVERDUE,
    CURRENT
}
