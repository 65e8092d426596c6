/*
 * Declares read-only shapes for the add-to-list picker's events and data; implementers build them.
 */
package app.lists2

/** An event that carries a message to show once, e.g. "added to list". */
interface HasMessage {
    val message: String
}

/**
 * The outcome of creating a list from the picker: once [isDone], a success adds [quantity] of the
 * item to the new list [listId]; a failure shows [message].
 */
interface ListCreationResult {
    val message: String?
    val quantity: Int
    val isSuccess: Boolean
    val isDone: Boolean
    val listId: String
}

/** The user's lists for the add-to-list picker, with or without the quantity bar. */
interface MyListsSheetData {
    val showQuantityBar: Boolean
    /**
     * The elements are untyped, so readers must check each one's type before using it.
     */
    val result: List<*>
}
