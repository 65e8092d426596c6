/*
 * Models the two kinds of row the received-items list shows: item rows with checkbox and
 * expand-arrow flags, and bundle component rows that can be hidden. Both kinds expose whether a
 * divider is drawn.
 */
package com.elteren.teldevik.ui.received_items

import ui.received_items.ReceivableBundleComponent
import ui.received_items.ReceivableItem

sealed interface ReceivableItemRow {

    val shouldDrawDivider: Boolean

    /**
     * isChecked starts from the item's own received flag unless the caller passes a value.
     */
    data class ItemRow(
        val item: ReceivableItem,
        override val shouldDrawDivider: Boolean,
        val isCheckBoxVisible: Boolean,
        val isArrowVisible: Boolean,
        val isArrowUp: Boolean,
        val isChecked: Boolean = item.isReceived,
        val isLoading: Boolean = false
    ) : ReceivableItemRow

    data class BundleItemRow(
        val item: ReceivableBundleComponent,
        val isVisible: Boolean = true,
        val isChecked: Boolean = item.isReceived,
        val isLoading: Boolean = false
    ) : ReceivableItemRow {

        // Bundle component rows always draw a divider, whatever their visibility.
        override val shouldDrawDivider: Boolean
            get() = true
    }
}
