/*
 * ProductEvents case that also implements MyListsSheetData by supplying showQuantityBar and
 * result, plus an item code. Its toString labels it ShowMyListsBottomSheet.
 */
package app.shopping.ui

import app.lists2.MyListsSheetData

data class ShowMyListsBottomSheetEvent(
    override val showQuantityBar: Boolean,
    val itemCode: String,
    override val result: List<*>,
) : ProductEvents(), MyListsSheetData {
    /**
     * Returns the constructor flag.
     */
    fun shouldShowQuantityBar(): Boolean = showQuantityBar

    override fun toString(): String =
        "ShowMyListsBottomSheet(showQuantityBar=$showQuantityBar, itemCode=$itemCode, result=$result)"
}
