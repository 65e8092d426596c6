/*
 * Holds everything the my-lists screen renders as one snapshot, with the defaults meaning nothing
 * has loaded yet.
 */
package app.mylists.ui

import androidx.compose.foundation.text.input.TextFieldState
import app.favorites.FavoritesList
import app.favorites.ListNameError

data class MyListsUiState(
    val isLoading: Boolean = false,
    val cartCount: Int? = null,
    val lists: List<FavoritesList>? = null,
    val listNameError: ListNameError? = null,
    val listNameTextFieldState: TextFieldState = TextFieldState(),
    val isRefreshing: Boolean = false,
    val event: ListEvent? = null,
    val contentState: MyListsContentState? = null,
) {
    /**
     * The name is valid only with no reported error and some non-whitespace text; a name of three
     * spaces is invalid.
     */
    val isListNameValid: Boolean get() = listNameError == null && listNameTextFieldState.text.isNotBlank()

    companion object {
        // Each access returns the same default-built instance.
        val empty get() = EMPTY

        private val EMPTY = MyListsUiState()
    }
}
