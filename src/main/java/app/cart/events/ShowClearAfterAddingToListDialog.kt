/*
 * Cart event for the dialog offered after adding to a list, carrying the list and quantity.
 */
package app.cart.events

data class ShowClearAfterAddingToListDialog(
    val listId: String,
    val listName: String,
    val quantity: Int
) : CartAdapterItem
