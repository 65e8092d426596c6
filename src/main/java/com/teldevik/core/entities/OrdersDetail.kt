/*
 * Describes one order line with its quantity, prices and a reward flag.
 */
package com.teldevik.core.entities

data class OrdersDetail(
    val itemName: String,
    val itemCode: String,
    val quantity: Int,
    val unitPrice: Double,
    val total: Double,
    val isReward: Boolean
)
