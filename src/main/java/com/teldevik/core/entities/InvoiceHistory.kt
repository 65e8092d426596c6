/*
 * Holds a one-line summary of an invoice's amounts, dates and status.
 */
package com.teldevik.core.entities

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class InvoiceHistory(
    val invoiceCode   : String  = "",
    val dueTotal      : Double  = 0.0,
    val payments      : Double  = 0.0,
    val balance       : Double  = 0.0,
    val dueDate       : String  = "",
    val invoiceDate   : String  = "",
    val poCode        : String  = "",
    val trackingStatus: String  = "",
    val isPosted      : Boolean = false
)
