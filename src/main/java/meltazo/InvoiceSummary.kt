package meltazo

import com.elteren.teldevik.ui.account.invoices.Modal.InvoiceHistory
import app.math.CurrencyFormat

// Helper functions for calculating totals for a list of Invoices

fun List<InvoiceHistory>.toInvoiceWrappers() : List<InvoiceToPayWrapper> = this
        .filter { it.isPosted.equals("Posted", ignoreCase = true) }
        .map { InvoiceToPayWrapper(it, isSelected = false, enteredAmountToPay = CurrencyFormat.formatDecimal(it.balance), hasErrorInAmount = false) }

/** Accumulates total balances that are due this month **/
fun List<InvoiceToPayWrapper>.sumDueThisMonthBalance(): Double = this.filter {it.isDueThisMonth}.sumOf { it.invoice.balance }

/** Accumulates total balances that are Posted **/
fun List<InvoiceToPayWrapper>.sumPostedBalance(): Double = this.filter {it.isPostedWithBalance}.sumOf { it.invoice.balance }

/** Accumulates total balances that are Overdue **/
fun List<InvoiceToPayWrapper>.sumOverdueBalance(): Double = this.filter {it.isOverdue}.sumOf { it.invoice.balance }

/** Accumulates total balances that are currently **selected** **/
fun List<InvoiceToPayWrapper>.sumSelectedBalance(): Double = this.filter {it.isSelected}.sumOf { it.invoice.balance }

/** Accumulates total paymentAmounts that are currently **selected** **/
fun List<InvoiceToPayWrapper>.sumSelectedEnteredAmounts(): Double = this
        .filter {it.isSelected}
        .sumOf { it.enteredAmountToPay.toDoubleOrNull() ?: 0.0 }
