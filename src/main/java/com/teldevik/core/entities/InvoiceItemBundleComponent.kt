/*
 * Immutable component line held in an InvoiceItem's bundleComponents, with the same quantity and
 * price fields plus a bundleCode.
 */
package com.teldevik.core.entities

data class InvoiceItemBundleComponent(
    val itemCode: String,
    val itemName: String,
    val icon: String,
    val itemDescription: String,
    val quantityOrdered: Int,
    val quantityShipped: Int,
    val quantityBackOrdered: Int,
    val salesPriceRate: Double,
    val extPriceRate: Double,
    val bundleCode: String,
    val isReceived: Boolean,
)
