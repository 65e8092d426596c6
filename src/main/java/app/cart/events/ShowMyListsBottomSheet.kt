package app.cart.events

import app.lists2.MyListsSheetData

/**
 * Wraps sheet contents so the same data satisfies MyListsSheetData for the lists bottom sheet.
 */
data class ShowMyListsBottomSheet(
    override val showQuantityBar: Boolean,
    override val result: List<Any>
) : CartAdapterItem, MyListsSheetData {

    /**
     * The constructor flag under its other name.
     */
    val isShowQuantityBar: Boolean
        get() = showQuantityBar
}
