/*
 * Pairs a sales order item with its row's arrow visibility and direction.
 */
package app.orderdetails

import com.teldevik.core.entities.SalesOrderItem

data class OrderItemWrapper(
    val orderItem: SalesOrderItem,
    val hasArrow: Boolean,
    val isArrowUp: Boolean
)
