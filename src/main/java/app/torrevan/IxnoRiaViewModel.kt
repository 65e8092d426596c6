/*
 * Drives a mark-as-complete screen: selecting a stock request loads up to 100 offers for its post,
 * and submitting helpful offer ids marks that post complete. Each operation first sets isLoading
 * and clears the error fields in the single MarkAsCompleteUiState flow. It then launches in
 * viewModelScope and, on the result, clears isLoading and either stores offers or a success event,
 * or sets showErrorUi with the ApiError's identifier. selectRequest has to run before
 * setHelpfulOffers, because submission reads the post id from state and returns without touching
 * state when it is null. Exceptions thrown in either coroutine go to the shared handler, which
 * shows the error UI without an identifier.
 */
package app.torrevan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.StockRequest
import app.mapper.toOfferModel
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.ixnoria.IxnoRiaRepository
import com.elteren.teldevik.common.networking.models.response.GetOffersResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class IxnoRiaViewModel(
    private val ixnoRiaDataSource: IxnoRiaRepository
) : ViewModel() {
    private val exceptionHandler = IxnoRiaExceptionHandler()

    private val _state =
        MutableStateFlow(MarkAsCompleteUiState.EMPTY)
    val state: StateFlow<MarkAsCompleteUiState> = _state

    companion object

    fun setHelpfulOffers(helpfulOfferIds: List<String>) {
        _state.update { currState ->
            currState.copy(
                isLoading = true,
                showErrorUi = false,
                errorIdentifier = null,
                helpfulOfferIds = helpfulOfferIds
            )
        }
        submitHelpfulOffers()
    }


    fun selectRequest(stockRequest: StockRequest) {
        _state.update { currState ->
            currState.copy(
                stockRequest = stockRequest,
                isLoading = true,
                showErrorUi = false,
                errorIdentifier = null,
            )
        }
        // This reads the state after the update above, so it is the post id of the request just
        // passed in.
        val postId = _state.value.stockRequest?.postId
        viewModelScope.launch(exceptionHandler) {
            if (postId == null) return@launch
            val result =
                ixnoRiaDataSource.getOffers(
                    postID = postId,
                    page = 1,
                    pageSize = 100
                )
            when (result) {
                is DataResult -> {
                    // A null anywhere in this chain leaves offers null. A result that is not a
                    // GetOffersResponse throws here, and the exception handler turns that into the
                    // error UI.
                    val offers = (result.data as GetOffersResponse).operationSuccess?.data?.offers?.map {
                        it.toOfferModel()
                    }
                    _state.update { currState->
                        currState.copy(
                            isLoading = false,
                            offers = offers,
                        )
                    }
                }
                is ApiError, is ErrorResult -> {
                    // Only ApiError carries an identifier; an ErrorResult stores null.
                    val errorIdentifier = if (result is ApiError)
                        result.error
                    else null
                    _state.update { currState->
                        currState.copy(
                            isLoading = false,
                            showErrorUi = true,
                            errorIdentifier = errorIdentifier,
                        )
                    }
                }
            }
        }
    }

    private fun submitHelpfulOffers() {
        // Both values are taken from state before launching, so the request uses what was stored
        // when this was called.
        val postId = _state.value.stockRequest?.postId
        val helpfulOfferIds = _state.value.helpfulOfferIds
        viewModelScope.launch(exceptionHandler) {
            if (postId == null || helpfulOfferIds == null) return@launch
            val result =
                ixnoRiaDataSource.markAsComplete(
                    postID = postId,
                    acceptedOffers = helpfulOfferIds,
                    questionAnswers = null,
                    rating = null,
                    comment = null
                )
            when (result) {
                is DataResult -> {
                    val operationSuccess = result.data?.operationSuccess
                    // If the response has no operationSuccess, the success event carries a null
                    // message.
                    val message = if (operationSuccess == null)
                        null
                    else
                        operationSuccess.message
                    _state.update { currState ->
                        currState.copy(
                            isLoading = false,
                            event = MarkAsCompleteUiEvent.MarkAsCompleteSuccess(message)
                        )
                    }
                }
                is ApiError, is ErrorResult -> {
                    val errorIdentifier = if (result is ApiError)
                        result.error
                    else null
                    _state.update { currState ->
                        currState.copy(
                            isLoading = false,
                            showErrorUi = true,
                            errorIdentifier = errorIdentifier,
                        )
                    }
                }
            }
        }
    }

    fun dismissError() {
        // Only the event is cleared; showErrorUi and errorIdentifier keep their values.
        _state.update { it.copy(event = null) }
    }

    fun retrySubmit() {
        // Resubmits with the post id and offer ids already in state, without setting isLoading or
        // resetting the error fields first.
        submitHelpfulOffers()

    }

    /**
     * It is an inner class so it can update _state, and it uses CoroutineExceptionHandler as its
     * context key so launch can take it as a context element.
     */
    private inner class IxnoRiaExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            e: Throwable
        ) {
            // A thrown exception has no API error identifier, so errorIdentifier is set to null.
            _state.update { currState ->
                currState.copy(
                    isLoading = false,
                    showErrorUi = true,
                    errorIdentifier = null,
                )
            }
        }
    }
}
