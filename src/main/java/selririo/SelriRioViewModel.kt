/*
 * Loads the offers for a stock request's post and exposes them as a StateFlow of SelriRioUiState.
 * requestStock records the request and turns loading on, then fetches in viewModelScope and maps
 * each result type to either offers or an error. Exceptions thrown during the fetch reach
 * errorHandler, which shows the generic message. resetState clears both error fields.
 */
package selririo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.R
import app.feed.StockRequest
import app.mapper.toOfferModel
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.ixnoria.IxnoRiaRepository

import com.elteren.teldevik.common.networking.interceptors.NoInternetException
import com.elteren.teldevik.common.networking.models.response.GetOffersResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public final class SelriRioViewModel(
    private val ixnoRiaDataSource: IxnoRiaRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(SelriRioUiState.EMPTY)

    public val state: StateFlow<SelriRioUiState> = _state

    /**
     * Catches exceptions thrown inside the launched fetch, such as a failed cast of result.data.
     * It clears the loading flag and falls back to the generic string resource.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        _state.update { currentState ->
            currentState.copy(
                isLoading = false,
                toastMessage = null,
                defaultErrorMessageRes = R.string.common_something_went_wrong,
            )
        }
    }

    /**
     * Only the two error fields are cleared, and offers, loading and the stored stock request keep
     * their values.
     */
    public fun resetState() {
        _state.update { currentState ->
            currentState.copy(
                toastMessage = null,
                defaultErrorMessageRes = null,
            )
        }
    }

    public fun requestStock(stockRequest: StockRequest) {
        // Earlier offers stay in state until the new result replaces them.
        _state.update { currentState ->
            currentState.copy(
                isLoading = true,
                toastMessage = null,
                defaultErrorMessageRes = null,
                stockRequest = stockRequest,
            )
        }

        // Only the first page of up to 100 offers is requested, so any offers past that are never
        // loaded.
        viewModelScope.launch(errorHandler) {
            when (
                val result =
                    ixnoRiaDataSource.getOffers(
                        postID = stockRequest.postId,
                        page = 1,
                        pageSize = 100,
                    )
            ) {
                is DataResult -> {
                    // A null success, data or offers value yields null offers, not an empty list.
                    // If result.data is not a GetOffersResponse, the cast throws and errorHandler
                    // takes over.
                    _state.update { currentState ->
                        currentState.copy(
                            offers = (result.data as GetOffersResponse).success?.data?.offers?.map { offer -> offer.toOfferModel() },
                            isLoading = false,
                        )
                    }
                }

                is ApiError -> {
                    // The server message becomes the toast when it is present, and the generic
                    // resource is used only when it is null, so exactly one error field is filled.
                    _state.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            toastMessage = result.message,
                            defaultErrorMessageRes = if (result.message == null) R.string.common_something_went_wrong else null,
                        )
                    }
                }

                is ErrorResult -> {
                    // Only a NoInternetException's message reaches the toast. Any other error, or
                    // a null message, falls back to the generic resource.
                    val errorMessage = if (result.error is NoInternetException) result.error.message else null
                    _state.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            toastMessage = errorMessage,
                            defaultErrorMessageRes = if (errorMessage == null) R.string.common_something_went_wrong else null,
                        )
                    }
                }
            }
        }
    }

    companion object
}
