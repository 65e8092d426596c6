/*
 * Drawable ids as getters; Java reaches them through INSTANCE, since no JvmStatic is set.
 */
package ui.res

import com.elteren.teldevik.R

/** Icons of the stock status label, the empty cart sheet and the cart's reward banner. */
object DrawableRes {
    /**
     * Icon for a status starting with P, shown beside DrawableRes2.statusPText in
     * AppTheme.getStatusPColor.
     */
    val statusPIcon: Int get() = R.drawable.ic_stock_pending
    val offersIcon: Int get() = R.drawable.ic_stock_offers
    val defaultStatusIcon: Int get() = R.drawable.ic_stock_default
    val emptyCartIcon: Int get() = R.drawable.ic_empty_cart
    val reward: Int get() = R.drawable.ic_reward_banner
    val arrowRight: Int get() = R.drawable.ic_reward_banner_arrow
}
