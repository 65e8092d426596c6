/*
 * Returns the first error a new list name has, or null when the name is acceptable.
 */
package app.mylists.domain

import app.favorites.ListNameError

/**
 * Checks a new list name as it is typed: an empty name is an error only once the user has typed
 * (so an untouched field shows none), and a name an existing list already has, ignoring case and
 * surrounding blanks, is taken.
 */
class ValidateListNameUseCase {

    fun validate(listName: String, listNames: List<String>?, hasEdits: Boolean): ListNameError? {
        val name = listName.trim()
        return when {
            // This is checked first, so a blank name is never reported as taken.
            name.isEmpty() -> if (hasEdits) ListNameError.ListNameRequired else null
            // " Groceries " clashes with "groceries". A null list means no names are taken.
            listNames.orEmpty().any { it.trim().equals(name, ignoreCase = true) } -> ListNameError.ListNameExists
            else -> null
        }
    }
}
