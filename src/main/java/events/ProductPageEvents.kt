/*
 * Subclasses of the ProductEvents class: two singletons, plus PhasedOutEvent, which carries the
 * remaining stock.
 */
package events

import app.shopping.ui.ProductEvents

/** The cart icon was tapped while the cart has items. */
object NavigateToCartEvent : ProductEvents()

/** The page's item is phased out; [stock] is what is left of it. */
data class PhasedOutEvent(val stock: Int) : ProductEvents()

object ProductPageEvent : ProductEvents()
