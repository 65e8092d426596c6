/*
 * Immutable snapshot of the specials screen: the shown specials, a loading flag and an optional
 * snackbar message.
 */
package app.specials

import app.catalog.MonthlySpecial
import app.snackbar.SnackbarState

data class SpecialsUiState(
    val monthlySpecials: List<MonthlySpecial> = emptyList(),
    val isLoading: Boolean = false,
    val snackbarMessage: SnackbarState? = null,
)
