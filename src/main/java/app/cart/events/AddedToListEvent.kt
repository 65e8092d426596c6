/*
 * Cart event naming the list an item was added to, with its message.
 */
package app.cart.events

import app.lists2.HasMessage

data class AddedToListEvent(
    val listName: String,
    val messageResId: Int,
    override val message: String
) : CartAdapterItem, HasMessage
