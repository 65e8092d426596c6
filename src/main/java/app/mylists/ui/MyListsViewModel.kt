package app.mylists.ui

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import analytics2.ListStatus
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.snapshotFlow
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartRepository
import app.lists.ListRepository
import app.mapping.toResult
import app.mylists.domain.GetMyListsUseCase
import app.mylists.domain.ValidateListNameUseCase
import app.result2.Result2
import app.snackbar.SnackbarState
import app.survey.SurveyLauncher
import com.elteren.teldevik.R
import com.elteren.teldevik.common.preferences.CommonDataStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class MyListsViewModel(
    private val cartRepository: CartRepository,
    private val analyticsManager: Analytics,
    private val listRepository: ListRepository,
    private val surveyLauncher: SurveyLauncher,
    private val getMyListsUseCase: GetMyListsUseCase,
    private val validateListNameUseCase: ValidateListNameUseCase,
    private val commonDataStore: CommonDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(MyListsUiState.empty)
    val uiState = _uiState.asStateFlow()
    /**
     * CONFLATED keeps only the newest undelivered snackbar, so trySend never suspends and an
     * earlier pending event is replaced if nothing has collected it yet.
     */
    private val eventChannel = Channel<SnackbarState>(Channel.CONFLATED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Any failure in a coroutine using this handler clears the loading spinner and shows the
     * exception's message.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        _uiState.update {
            it.copy(
                isLoading = false
            )
        }
        // A throwable with a null message falls back to the generic error string.
        throwable.message
            ?.let {
                eventChannel.trySend(
                    SnackbarState.error(
                        it
                    )
                )
            }
            ?: eventChannel.trySend(
                SnackbarState.errorFromRes(
                    R.string.generic_error
                )
            )
    }

    init {
        analyticsManager.trackScreen(ScreenName.LISTS, null)
        viewModelScope.launch(errorHandler) {
            cartRepository.getPromotions().collectLatest {
                _uiState.update { uiState ->
                    uiState.copy(cartCount = it)
                }
            }
        }
        // Every token emission reacts: an empty token shows LoggedOut, and each non-empty one
        // calls reloadLists, which starts another collection in viewModelScope.
        commonDataStore.observeAuthToken()
            .onEach { token ->
                if (token.isNullOrEmpty()) {
                    _uiState.update { it.copy(contentState = MyListsContentState.LoggedOut) }
                } else {
                    reloadLists()
                }
            }
            .launchIn(viewModelScope + errorHandler)
    }

    /**
     * onStart sets isLoading before the first result, and both Success and Error clear isLoading
     * and isRefreshing.
     */
    private fun reloadLists() {
        getMyListsUseCase()
            .onStart { _uiState.update { it.copy(isLoading = true) } }
            .onEach { result ->
                when (result) {
                    is Result2.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                lists = result.data,
                                isRefreshing = false
                            )
                        }
                    }
                    is Result2.Error -> {
                        _uiState.update { it.copy(isLoading = false, isRefreshing = false) }
                        // Errors go to the snackbar channel, while the previously loaded lists
                        // stay in state.
                        eventChannel.trySend(result.toResult())
                    }
                }
            }
            .launchIn(viewModelScope + errorHandler)
    }

    fun onCartIconClicked() {
        // A null cart count is logged as 0, giving num_items 0 and has_content false.
        val cartCount = _uiState.value.cartCount ?: 0
        analyticsManager.logEvent(AnalyticsEvent.CART_ICON_TAPPED, buildEventBundle(cartCount))
    }

    /**
     * Each call starts a new collector that revalidates the name on every text change against the
     * current list names.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun onSearchChanged() {
        snapshotFlow { _uiState.value.listNameTextFieldState.text }
            .onEach { search ->
                val listNames = _uiState.value.lists?.map { it.name }
                // Whether the field has any undoable edit is passed to the validator.
                val hasEdits = _uiState.value.listNameTextFieldState.undoState.canUndo
                val listName = search.toString()

                _uiState.update { uiState ->
                    uiState.copy(
                        listNameError = validateListNameUseCase.validate(
                            listName,
                            listNames,
                            hasEdits
                        )
                    )
                }
            }
            .launchIn(viewModelScope + errorHandler)
    }

    fun createList() {
        val listName = _uiState.value.listNameTextFieldState.text.toString()
        // Nothing is created while a validation error is set.
        if (_uiState.value.listNameError == null) {
            viewModelScope.launch(errorHandler) {
                _uiState.update { it.copy(isRefreshing = true) }
                when (val listResponse = listRepository.createList(listName)) {
                    is Result2.Success -> {
                        // The text is cleared on success and on error alike.
                        _uiState.value.listNameTextFieldState.clearText()
                        _uiState.update { it.copy(isRefreshing = false) }
                        eventChannel.trySend(
                            SnackbarState.successFromRes(
                                R.string.list_created
                            )
                        )
                        // Reloading afterwards brings the new list into state.
                        reloadLists()
                    }
                    is Result2.Error -> {
                        _uiState.value.listNameTextFieldState.clearText()
                        _uiState.update { it.copy(isRefreshing = false) }
                        eventChannel.trySend(listResponse.toResult())
                    }
                }
            }
        }
    }

    fun resetState() {
        _uiState.value.listNameTextFieldState.clearText()
        _uiState.update {
            it.copy(
                listNameError = null
            )
        }
    }

    /**
     * isRefreshing is cleared again by reloadLists on either result.
     */
    fun retryLoad() {
        _uiState.update {
            it.copy(
                isRefreshing = true
            )
        }
        reloadLists()
    }


    /**
     * For example, numItems 3 gives has_content true, and 0 gives false.
     */
    private fun buildEventBundle(
        numItems: Int
    ) = bundleOf(
        "source" to ScreenName.LISTS.title,
        "num_items" to numItems,
        "has_content" to (numItems > 0),
        "status" to ListStatus.fromBoolean(true).name
    )

    fun trackScreen(lifecycle: Lifecycle) =
        surveyLauncher.attach(ScreenName.LISTS, lifecycle)
}
