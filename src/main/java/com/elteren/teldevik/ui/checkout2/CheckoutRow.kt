/*
 * Models each row of the checkout list as one of four sealed variants. Each variant states whether
 * a divider is drawn under it.
 */
package com.elteren.teldevik.ui.checkout2

import com.teldevik.core.entities.CartItem

sealed interface CheckoutRow {

    /**
     * CartItemRow decides per instance through shouldDrawDivider. BundleItemRow always returns
     * true and both reminder rows return false.
     */
    fun hasDivider(): Boolean
    data class BundleBKOReminderRow(
        val message: String,
        val parentItemCode: String,
        val isIndented: Boolean,
        val isVisible: Boolean
    ) : CheckoutRow {
        override fun hasDivider() = false
    }
    data class CartItemRow(
        val cartItem: CartItem,
        val isIndented: Boolean,
        val shouldDrawDivider: Boolean,
        val isArrowUp: Boolean?
    ) : CheckoutRow {
        override fun hasDivider() = shouldDrawDivider
    }

    data class BundleItemRow(
        val cartItem: CartItem,
        val isIndented: Boolean,
        val isVisible: Boolean = true
    ) : CheckoutRow {
        override fun hasDivider() = true
    }

    data class CartItemBKOReminderRow(
        val message: String,
        val isVisible: Boolean
    ): CheckoutRow {
        override fun hasDivider() = false
    }

}
