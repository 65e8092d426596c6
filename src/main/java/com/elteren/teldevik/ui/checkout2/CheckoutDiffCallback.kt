/*
 * Tells a DiffUtil-based list how checkout rows change. Cart and bundle item rows are matched by
 * cartItemID, and bundle reminders by parentItemCode. Contents are then compared on a few chosen
 * fields per row type.
 */
package com.elteren.teldevik.ui.checkout2

import androidx.recyclerview.widget.DiffUtil

class CheckoutDiffCallback : DiffUtil.ItemCallback<CheckoutRow>() {

    /**
     * Rows of different types are never the same item. CartItemBKOReminderRow pairs fall through
     * to true and count as the same item.
     */
    override fun areItemsTheSame(oldItem: CheckoutRow, newItem: CheckoutRow): Boolean {
        return when {
            oldItem is CheckoutRow.CartItemRow && newItem is CheckoutRow.CartItemRow ->
                oldItem.cartItem.cartItemID == newItem.cartItem.cartItemID
            oldItem is CheckoutRow.BundleItemRow && newItem is CheckoutRow.BundleItemRow ->
                oldItem.cartItem.cartItemID == newItem.cartItem.cartItemID
            oldItem is CheckoutRow.BundleBKOReminderRow && newItem is CheckoutRow.BundleBKOReminderRow ->
                oldItem.parentItemCode == newItem.parentItemCode
            else -> oldItem::class == newItem::class
        }
    }

    override fun areContentsTheSame(oldItem: CheckoutRow, newItem: CheckoutRow): Boolean {
        // DiffUtil calls this only after areItemsTheSame returned true, so both rows are of the
        // same type here.
        return when {
            oldItem is CheckoutRow.CartItemRow && newItem is CheckoutRow.CartItemRow -> {
                // Only itemCode, arrow state and eta are compared, so a change in isIndented or
                // shouldDrawDivider alone does not rebind the row.
                oldItem.cartItem.itemCode == newItem.cartItem.itemCode &&
                        oldItem.isArrowUp == newItem.isArrowUp &&
                        oldItem.cartItem.eta == newItem.cartItem.eta

            }
            oldItem is CheckoutRow.BundleItemRow && newItem is CheckoutRow.BundleItemRow -> {
                oldItem.cartItem.cartItemID == newItem.cartItem.cartItemID &&
                        oldItem.isVisible == newItem.isVisible &&
                        oldItem.isIndented == newItem.isIndented &&
                        oldItem.cartItem.eta == newItem.cartItem.eta
            }
            oldItem is CheckoutRow.BundleBKOReminderRow && newItem is CheckoutRow.BundleBKOReminderRow -> {
                // This is true only when both rows are visible, so a hidden bundle reminder is
                // always reported as changed and rebound.
                oldItem.parentItemCode == newItem.parentItemCode && oldItem.isVisible && newItem.isVisible
            }
            oldItem is CheckoutRow.CartItemBKOReminderRow && newItem is CheckoutRow.CartItemBKOReminderRow -> {
                oldItem.isVisible == newItem.isVisible
            }

            else -> true
        }
    }
}
