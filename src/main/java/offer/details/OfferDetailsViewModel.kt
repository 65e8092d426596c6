/*
 * Loads one reward by id and exposes the outcome as a StateFlow of OfferDetailsUiState plus a
 * separate flow of one-shot snackbar events. selectReward must run first, since loadReward returns
 * early while rewardId is null. Each load sets a progress flag and then calls the use case in a
 * scope that carries an exception handler. It then either stores the reward or goes to showError,
 * which clears both progress flags and emits a snackbar.
 */
package offer.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loyalty.GetMyRewardsUseCase
import app.result2.Result2
import app.snackbar.SnackbarState
import com.elteren.teldevik.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OfferDetailsViewModel(private val getOfferDetailsUseCase: GetMyRewardsUseCase) : ViewModel() {

    private val _uiState = MutableStateFlow(OfferDetailsUiState.default())

    val uiState: StateFlow<OfferDetailsUiState> = _uiState.asStateFlow()

    /**
     * With no replay and one extra slot that drops the oldest, tryEmit never suspends. Events sent
     * while nothing collects are lost, and a slow collector sees only the newest pending one.
     */
    private val _snackbarEvents = MutableSharedFlow<SnackbarState>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventFlow = _snackbarEvents.asSharedFlow()

    /**
     * Throwables that escape coroutines in customScope end here with no field identifier, so the
     * generic message is used only when the throwable has no message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        showError(throwable.message, null)
    }


    // Scope tied to the ViewModel lifecycle that reports failures through the error handler
    private val customScope = CoroutineScope(viewModelScope.coroutineContext + exceptionHandler)

    /**
     * A null message falls back to the generic error string resource.
     */
    private fun showError(message: String?, fieldErrorIdentifier: String?){
        _uiState.update { s->
            s.copy(errorIdentifier = fieldErrorIdentifier,
                isLoading = false,
                isRefreshing = false,
                showErrorUi = true)
        }
        if (message != null) {
            _snackbarEvents.tryEmit(SnackbarState.error(message))
        } else {
            _snackbarEvents.tryEmit(SnackbarState.errorFromRes(R.string.generic_error))
        }
    }

    fun selectReward(id: Int){
        _uiState.update { it.copy(rewardId = id) }
        loadReward(true)
    }

    private fun loadReward(showLoading: Boolean){

        // Without a selected id nothing happens, so load and refresh do nothing until selectReward
        // has set one.
        val rewardId  = _uiState.value.rewardId ?: return

        // showLoading picks exactly one indicator: true sets isLoading, false sets isRefreshing.
        _uiState.update { s->
            s.copy(isLoading = showLoading,
                showErrorUi = false,
                isRefreshing = !showLoading)
        }
        customScope.launch {
            when(val result = getOfferDetailsUseCase.getMyRewards(rewardId)){
                is Result2.Success -> {
                    // Only the progress flags and myOffer change here, so errorIdentifier keeps
                    // whatever an earlier failure stored.
                    _uiState.update { s->
                        s.copy(isLoading = false,
                            isRefreshing = false,
                            myOffer = result.data) }
                }

                is Result2.Error -> {
                   showError(result.message, result.identifier)
                }
            }
        }

    }

    /**
     * Passes false, so this shows the refresh indicator rather than the full loading one.
     */
    fun load(){
        loadReward(false)
    }

    fun refresh() { loadReward(true)}

}
