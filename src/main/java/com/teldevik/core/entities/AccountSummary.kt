package com.teldevik.core.entities

/**
 * Every field is nullable, so a missing amount stays null rather than zero; callers must handle
 * null before summing or formatting.
 */
data class AccountSummary(
    val balance: Double?, // Account balance
    val totalInvoiceAmount: Double?, // Total amount of all invoices
    val notDue: Double?,
    val endOfMonthDate: String?,
    val dueThisMonth: Double?,
    val overdue: Double?,
    val totalCredits: Double?
)
