package app.settings.customermode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.snackbar.SnackbarState

class CustomerModeSettingsViewModel(
    private val settingsDataStore: SettingsDataStore
) : ViewModel() {

    private val settingsState = MutableStateFlow(CustomerModeSettingsUiState.default)
    val uiState: StateFlow<CustomerModeSettingsUiState>
        get() = settingsState

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends or fails. If no collector is
     * active, only the newest snackbar is kept and older ones are dropped.
     */
    private val errorEvents = MutableSharedFlow<SnackbarState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorEventFlow: SharedFlow<SnackbarState> = errorEvents.asSharedFlow()

    /**
     * Initializes a ViewModel, and launches coroutines to observe the hidden price and mark up percentage values from [settingsDataStore].
     *
     * The coroutines use [viewModelScope] to limit their lifetime to the lifetime of the ViewModel.
     *
     * The isPriceHidden value is updated in [uiState] when a new value is emitted by the hidden price observer.
     * The markUpPercentage value is updated in [uiState] when a new value is emitted by the mark up percentage observer.
     *
     * @see SettingsDataStore
     */
    init {
        // Each data store value is collected in its own coroutine. Because a collect does not
        // return while the flow is active, a second collect in the same coroutine would never
        // start.
        viewModelScope.launch {
            settingsDataStore
                .observeHiddenPrice()
                .collect { isPriceHidden ->
                    settingsState.update { it.copy(isPriceHidden = isPriceHidden) }
                }
        }
        // The stored Int is shown as text so the UI can hold partial input, for example 25 becomes
        // "25".
        viewModelScope.launch {
            settingsDataStore
                .observeMarkUpPercentage()
                .collect { markUpPercentage ->
                    settingsState.update { it.copy(markUpPercentage = markUpPercentage.toString()) }
                }
        }
    }

    /**
     * Saves the settings to the data store.
     *
     * @param isPriceHidden Whether the price should be hidden or not.
     * @param markUpPercentage The markup percentage.
     */
    fun saveSettings(isPriceHidden: Boolean, markUpPercentage: Int) {
        viewModelScope.launch {
            // Markup limits apply only when prices are shown. A hidden-price save ignores the
            // markup value entirely, so 0 is accepted there.
            if (!isPriceHidden && markUpPercentage < 1) {
                errorEvents.tryEmit(SnackbarState.errorFromRes(R.string.mark_up_too_low))
                return@launch
            }
            // The valid range is 1 to 999 inclusive, so 999 passes and 1000 is rejected.
            if (!isPriceHidden && markUpPercentage > 999) {
                errorEvents.tryEmit(SnackbarState.errorFromRes(R.string.mark_up_too_high))
                return@launch
            }
            // The hidden flag is written before the markup. A hidden-price save leaves the
            // previously stored markup untouched.
            settingsDataStore.setHiddenPrice(isPriceHidden)
            if (!isPriceHidden) {
                settingsDataStore.setMarkUpPercentage(markUpPercentage)
            }
            // Save is disabled again only after a successful write. A rejected markup returns
            // early and leaves the button state as it was.
            settingsState.update { it.copy(isSaveButtonEnabled = false) }
            errorEvents.tryEmit(SnackbarState.successFromRes(R.string.settings_saved))
        }
    }

    companion object
}
