package app.cart.events

/** The cart errors the screen words itself rather than showing a server message. */
sealed interface PredefinedError

/** The item may only be ordered up to [limit] at a time. */
data class RestrictedQuantity(val limit: Int) : PredefinedError

/** More was asked for than the stock of a back-order item. */
data object InsufficientStock : PredefinedError
