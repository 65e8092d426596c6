/*
 * Events of the product page, all subtypes of ProductEvents so one handler can match on them; the
 * objects carry no data, while the data classes carry what the screen needs to show.
 */
package shopping

import app.lists2.HasMessage
import app.shopping.ui.ProductEvents

/** Why the cart refused a quantity. */
enum class CartErrorType {
    PHASED_OUT,
    MAX_QUANTITY_REACHED,
}

/**
 * The outcome of a cart change that needs a message: a [reason] (with [maxQuantity] for
 * MAX_QUANTITY_REACHED), or else the server's [message]; with neither, a generic error.
 */
data class AddToCartResultEvent(
    val reason: CartErrorType? = null,
    val maxQuantity: String? = null,
    val message: String? = null,
    val navigateBack: Boolean = false,
) : ProductEvents()

/** The item was added to a list; [message] is the server's confirmation. */
data class AddedToListEvent(override val message: String) : ProductEvents(), HasMessage

/** A logged-out user asked for something that needs an account. */
object LaunchLandingEvent : ProductEvents()

/**
 * Carries no data; as a Kotlin object, every emission is the one shared instance.
 */
object LaunchMyLists : ProductEvents()

/**
 * A data-free singleton, matched by identity like the other object events here.
 */
object NavigateBackEvent : ProductEvents()

/** The cart is empty: the prompt sheet is shown instead of the cart. */
object ShowBottomSheetEvent : ProductEvents()

/** The stock status was tapped: the tooltip tells how many are in stock. */
data class ShowStockTooltipEvent(val stockQuantity: Int) : ProductEvents()
