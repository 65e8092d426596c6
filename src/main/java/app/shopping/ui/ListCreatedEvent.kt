/*
 * ProductEvents case that also implements ListCreationResult, so the same object serves both as an
 * event and as a list-creation result. Its toString labels it CreatedNewListEvent.
 */
package app.shopping.ui

import app.lists2.ListCreationResult

data class ListCreatedEvent(
    override val message: String?,
    override val isSuccess: Boolean,
    override val quantity: Int,
    override val isDone: Boolean,
    override val listId: String,
) : ProductEvents(),
    ListCreationResult {
    override fun toString(): String =
        "CreatedNewListEvent(message=$message, isSuccess=$isSuccess, quantity=$quantity, isDone=$isDone, listId=$listId)"
}
