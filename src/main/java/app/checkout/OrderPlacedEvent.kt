package app.checkout

import com.teldevik.core.entities.CartItem

/**
 * The order went through: the lines ordered, the order number the server gave and the total paid.
 */
data class OrderPlacedEvent(
    val items: List<CartItem>,
    val orderNumber: String,
    val orderTotal: Double
) : CheckoutEvent()
