package app.shopping.ui

import app.lists2.MyListsSheetData

data class ShowMyListsBottomSheetEvent(
    val showQuantityBar: Boolean,
    val itemCode: String,
    override val result: List<*>,
) : ProductEvents(), MyListsSheetData {
    /**
     * Returns the constructor flag so the shared sheet can read it through the interface.
     */
    override fun shouldShowQuantityBar(): Boolean = showQuantityBar

    /**
     * The printed name is ShowMyListsBottomSheet, not the class name; logs will show that label.
     */
    override fun toString(): String =
        "ShowMyListsBottomSheet(showQuantityBar=$showQuantityBar, itemCode=$itemCode, result=$result)"
}
