/*
 * Cart event asking for a back-order tooltip at a row position, with its date.
 */
package app.cart.events

data class ShowBackOrderTooltip(
    val position: Int,
    val backOrderDate: String
) : CartAdapterItem
