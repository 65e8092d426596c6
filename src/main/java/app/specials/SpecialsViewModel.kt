/*
 * Loads the monthly specials for the specials screen and exposes them through a state flow,
 * sending failures as one-off snackbar events. On creation it records the screen view and reads
 * the account and app version values once. Only after that does it make the first load, because
 * loadSpecials reads those two fields. Each load sets the loading flag and fetches with refresh
 * forced. It keeps only the specials flagged for the app section and clears the flag on success,
 * error or a thrown exception.
 */
package app.specials

import account.data.AccountDetailsRepository as AccountRepository
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.LogLevel
import app.logging.Logger
import app.product.ProductRepository
import app.resource.Resource
import app.snackbar.SnackbarState
import app.survey.SurveyLauncher

class SpecialsViewModel(
    private val productRepository: ProductRepository,
    private val accountRepository: AccountRepository,
    private val commonDataStore: CommonDataStore,
    analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SpecialsUiState())
    val uiState: StateFlow<SpecialsUiState> = _uiState.asStateFlow()
    /**
     * Filled once in init before the first load. Any load that runs earlier sends empty strings.
     */
    private var customerName = ""
    private var appVersionName = ""

    /**
     * One extra buffer slot with drop-oldest means tryEmit never suspends or fails. Only
     * collectors active at emission receive an event, and a lagging collector gets the newest one.
     */
    private val _events = MutableSharedFlow<SnackbarState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _events.asSharedFlow()

    /**
     * Runs only for exceptions thrown inside loadSpecials' coroutine. It logs the exception and
     * clears the loading flag so the screen does not stay loading; no snackbar is sent.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.instance().log(LogLevel.ERROR, throwable) { throwable.message ?: "" }
        _uiState.update { state ->
            state.copy(
                isLoading = false,
            )
        }
    }

    init {
        analyticsManager.trackScreen(ScreenName.SPECIALS, null)
        // The first fetch waits for the version and customer name it sends.
        viewModelScope.launch {
            val accountDetails = accountRepository.accountDetailsFlow().first()
            // Null account details become an empty string.
            customerName = accountDetails?.priceLevel ?: ""
            appVersionName = commonDataStore.observeAppVersionName().first() ?: ""
            loadSpecials()
        }
    }

    /**
     * Loads monthly specials from repository and updates UI state accordingly.
     * Filters specials to show only those marked to be shown on app specials section.
     */
    fun loadSpecials() {
        // The flag is set before launching, so it is already on before the fetch starts.
        _uiState.update {
            it.copy(isLoading = true)
        }
        viewModelScope.launch(exceptionHandler) {
            when (val response = productRepository.getMonthlySpecials(
                isRefresh = true,
                region = appVersionName,
                locale = customerName,
            )) {
                is Resource.Success -> _uiState.update {
                    it.copy(
                        monthlySpecials = response.data.filter { it.showOnAppSpecials }
                            ?: emptyList(),
                        isLoading = false,
                    )
                }

                is Resource.Error -> {
                    _uiState.update {
                        it.copy(isLoading = false)
                    }
                    _events.tryEmit(
                        SnackbarState.errorFromRes(
                            R.string.generic_error
                        )
                    )
                }
            }
        }
    }

    /**
     * Launches a survey for the specials screen.
     *
     * @param lifecycle The lifecycle to associate with the survey launcher.
     */
    fun launchSurvey(lifecycle: Lifecycle) {
        // Attaches the survey to the given lifecycle under the specials screen name.
        surveyLauncher.attach(ScreenName.SPECIALS, lifecycle)
    }
}
