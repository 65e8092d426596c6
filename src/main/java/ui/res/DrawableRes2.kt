/*
 * Holds string ids, not drawables, despite its name; all are R.string getters that Java reaches
 * through INSTANCE.
 */
package ui.res

import com.elteren.teldevik.R

/** Texts of the stock status label and the empty cart sheet. */
object DrawableRes2 {
    /**
     * Text for a status starting with P, shown with DrawableRes.statusPIcon.
     */
    val statusPText: Int get() = R.string.stock_status_pending
    val offersText: Int get() = R.string.stock_status_offers
    val defaultStatusText: Int get() = R.string.stock_status_default
    val emptyCartTitle: Int get() = R.string.empty_cart_title
    val emptyCartSubtitle: Int get() = R.string.empty_cart_subtitle
    val viewMyListLabel: Int get() = R.string.view_my_list
    val keepShoppingLabel: Int get() = R.string.keep_shopping
}
