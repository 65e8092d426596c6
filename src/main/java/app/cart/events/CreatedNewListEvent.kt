/*
 * Cart event reporting the outcome of creating a new list, with its id, name and quantity.
 */
package app.cart.events

import app.lists2.ListCreationResult

data class CreatedNewListEvent(
    override val message: String?,
    override val quantity: Int,
    override val isSuccess: Boolean,
    override val isDone: Boolean,
    override val listId: String,
    val listName: String
) : CartAdapterItem, ListCreationResult
