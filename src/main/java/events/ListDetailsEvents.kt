/*
 * Objects mark events and errors that need no payload; MaxQuantity alone carries a value. The
 * first four implement UiEvent, and the rest PredefinedError.
 */
package events

import app.cart.ui2.UiEvent
import listdetails.PredefinedError

// Events and error kinds of the list details view model; of the events the screen handles only ListDeleted (it leaves).

object ItemDeleted : UiEvent
object ListDeleted : UiEvent
object ListRenamed : UiEvent
/** The cart is empty when the cart icon is tapped. */
object EmptyCart : UiEvent

/**
 * A quantity was refused, with no limit attached, unlike MaxQuantity.
 */
object QuantityError : PredefinedError
/** The quantity was held to [max], the item's restricted quantity. */
data class MaxQuantity(val max: Int) : PredefinedError
object CopyFailed : PredefinedError
object MoveFailed : PredefinedError
