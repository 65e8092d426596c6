/*
 * Identifies a list by name and string id, with an optional success message.
 */
package app.mylist

data class MyListInfo(
    val listName: String,
    val listId: String,
    val successMessage: String?
)
