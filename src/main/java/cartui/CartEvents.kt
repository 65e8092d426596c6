package cartui

import app.cart.events.CartAdapterItem
import com.elteren.teldevik.network.response.CartItem2

/** A recommended accessory went into the cart. */
data object AccessoryAdded : CartAdapterItem

/** The cart total does not reach the gift threshold. */
data object GiftsNotQualified : CartAdapterItem

/** The quantity asked for was cut back to what may be ordered; the row shows [item] again. */
data class ItemQuantityAdjusted(val item: CartItem2) : CartAdapterItem

/** Cart defaults need a logged-in user. */
data object LoginRequired : CartAdapterItem

/** Opens the topic page [topicCode] (gifts or free shipping). */
data class ShowTopic(val topicCode: String) : CartAdapterItem
