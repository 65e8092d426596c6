package app.settings.customermode

import app.snackbar.SnackbarState

/**
 * A state class that holds the UI state for the Customer Mode Settings Screen
 *
 * @property isLoading Indicates if the screen is in a loading state (default is false)
 * @property showErrorUi Indicates if an error UI should be displayed to the user (default is false)
 * @property snackbarMessage SnackbarState to provide basic error message details to the user. Optional field
 * @property errorIdentifier An optional field to identify the type of error that occurred. Helps in providing meaningful error handling
 * @property event The event to be handled by the UI. This represents any user action or state change that needs to be processed
 * @property isPriceHidden Indicates if the price is hidden (default is true)
 * @property markUpPercentage The mark up percentage value as string
 * @property isSaveButtonEnabled Indicates if the save button should be enabled
 */
data class CustomerModeSettingsUiState(
    val isLoading: Boolean = false,
    val showErrorUi: Boolean = false,
    val snackbarMessage: SnackbarState? = null,
    val errorIdentifier: String? = null,
    val event: UiEvent? = null,
    val isPriceHidden: Boolean = true,
    val markUpPercentage: String = "",
    val isSaveButtonEnabled: Boolean = false,
) {
    /**
     * Shared starting state used to seed the ViewModel's state flow.
     */
    companion object {
        /**
         * Prices start hidden, the markup is empty, and save is disabled until the stored values
         * are observed.
         */
        val default = CustomerModeSettingsUiState()
    }
}
