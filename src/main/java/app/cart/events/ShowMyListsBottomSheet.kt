package app.cart.events

import app.lists2.MyListsSheetData

/**
 * Wraps sheet contents so the same data satisfies MyListsSheetData for the lists bottom sheet.
 */
data class ShowMyListsBottomSheet(
    val showQuantityBar: Boolean,
    override val result: List<Any>
) : CartAdapterItem, MyListsSheetData {

    /**
     * Maps the constructor flag onto the interface property name MyListsSheetData expects.
     */
    override val isShowQuantityBar: Boolean
        get() = showQuantityBar
}
