/*
 * Marker types for the list details screen: the PredefinedError kinds that failures are mapped
 * onto, and the UiEvents it emits once, each carrying the count or item the view needs.
 */
package listdetails

import app.cart.ui2.UiEvent
import com.elteren.teldevik.network.response.FavouriteItem

/** A known kind of error that the list details screen words itself. */
interface PredefinedError

/**
 * These singletons carry no data; among the error kinds, only HttpStatusError records anything,
 * the status code.
 */
object NoInternetError : PredefinedError
data class HttpStatusError(val code: Int) : PredefinedError
object SessionExpiredError : PredefinedError
object ServiceUnavailableError : PredefinedError

/**
 * Failure events that carry no detail, unlike the PredefinedError kinds above.
 */
object AddToCartError : UiEvent
object GenericError : UiEvent
/** Shows the "items added" sheet. */
object OpenCart : UiEvent
/** Opens the cart. */
object OpenCartActions : UiEvent

/** Ask whether to keep [count] selected units on the list or mark them as ordered. */
data class ConfirmDeleteItems(val count: Int) : UiEvent

/** [count] selected units were removed from the list. */
data class ItemsRemoved(val count: Int) : UiEvent

/** Redraw the row of [item] (e.g. after its quantity was held to a limit). */
data class RefreshItem(val item: FavouriteItem) : UiEvent

/** [count] units were added to the cart. */
data class ShowItemsAddedToCart(val count: Int) : UiEvent

/** The contextual action bar opens while rows are selected and closes when none are. */
data class ToggleActionMode(val enabled: Boolean) : UiEvent
