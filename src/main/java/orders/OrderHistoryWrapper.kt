/*
 * Pairs an OrderHistory with two row flags: expanded state and loading placeholder.
 */
package orders

import com.elteren.teldevik.ui.account.orders.Modals.OrderHistory

data class OrderHistoryWrapper(
    val order: OrderHistory,
    val isExpanded: Boolean = false,
    val isLoadingView: Boolean = false,
)
