/*
 * Holds one bundle component line with item details, quantity, price and total.
 */
package com.teldevik.core.entities

data class SalesOrderBundleComponent(
    val itemCode: String,
    val itemName: String,
    val icon: String,
    val itemDescription: String,
    val quantityOrdered: Int,
    val unitPrice: Double,
    val total: Double
)
