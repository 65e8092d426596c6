/*
 * Immutable invoice line holding ordered, shipped and back-ordered quantities, two price rates, a
 * received flag and its bundle component lines.
 */
package com.teldevik.core.entities

data class InvoiceItem(
    val itemCode: String,
    val itemName: String,
    val icon: String,
    val itemDescription: String,
    val quantityOrdered: Int,
    val quantityShipped: Int,
    val quantityBackOrdered: Int,
    val salesPriceRate: Double,
    val extPriceRate: Double,
    val isReceived: Boolean,
    val bundleComponents: List<InvoiceItemBundleComponent>,
    val itemType: String
)
