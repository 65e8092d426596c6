/*
 * Holds one order line's item details, quantity, price and total, plus its nested bundle
 * components.
 */
package com.teldevik.core.entities

data class SalesOrderItem(
    val itemCode: String,
    val itemName: String,
    val icon: String,
    val itemDescription: String,
    val quantityOrdered: Int,
    val unitPrice: Double,
    val total: Double,
    val bundleComponents: List<SalesOrderBundleComponent> // Componentes del bundle si corresponde
)
