/*
 * Lets the user pick a stock request, loads its offers and then marks the request complete with
 * the offers chosen as helpful. selectStockRequest stores the request and fetches its offers.
 * setHelpfulOfferIds stores the chosen ids and starts submitMarkAsComplete, which reads both
 * values back from the shared state and sets CompletionResult.Completed on success. A request must
 * therefore be selected before the ids are set, or nothing is sent. retry repeats the submission
 * with the stored values, and reset clears only the completion, so the request, offers and ids
 * stay.
 */
package com.elteren.teldevik.feature.ixnoria.ui.markascomplete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.networking.models.response.GetOffersResponseData
import datasource.StockSharingDataSource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toOfferItem
import model.StockRequest
import networkresult.Failure
import networkresult.Loading
import networkresult.Success

class MarkAsCompleteViewModel(
    private val ixnoRiaDataSource: StockSharingDataSource,
) : ViewModel() {

    companion object {
        const val MAX_SELECTION = 8
    }

    private val uiState = MutableStateFlow(MarkAsCompleteUiState.initial())
    val uiStateFlow: StateFlow<MarkAsCompleteUiState> = uiState

    private val exceptionHandler: CoroutineExceptionHandler =
        CompletionExceptionHandler(CoroutineExceptionHandler)

    /**
     * Both values are read before the launch, so an update made while the call runs does not
     * change what is sent.
     */
    private fun submitMarkAsComplete() {
        val stockRequestId = uiState.value.stockRequest?.postId
        val sellerStoreIds = uiState.value.helpfulOfferIds

        viewModelScope.launch(exceptionHandler) {
            // Nothing to submit until both the request and the chosen offers are known
            if (stockRequestId == null || sellerStoreIds == null) return@launch

            // The three trailing arguments are always null from this call site.
            when (val result = ixnoRiaDataSource.submitCompletion(
                stockRequestId = stockRequestId,
                helpfulOfferIds = sellerStoreIds,
                null,
                null,
                null
            )) {
                is Success -> {
                    uiState.update { it.copy(isSubmitting = false, completion = CompletionResult.Completed) }
                }

                is Failure, is Loading -> {
                    uiState.update {
                        it.copy(isSubmitting = false, hasError = true, error = (result as? Failure)?.exception)
                    }
                }
            }
        }
    }

    fun selectStockRequest(stockRequest: StockRequest) {
        uiState.update { it.copy(stockRequest = stockRequest, isSubmitting = true, hasError = false, error = null) }
        // This reads back the value just written, so it equals stockRequest.postId from the
        // argument.
        val stockRequestId = uiState.value.stockRequest?.postId

        viewModelScope.launch(exceptionHandler) {
            // If the request has no postId, no call is made, the null branch below runs, and the
            // state keeps what the update above set.
            when (val result = stockRequestId?.let { ixnoRiaDataSource.getOffers(postId = it, 1, 100) }) {
                is Success -> {
                    // The cast throws ClassCastException for another payload type, and the
                    // exception handler catches it. A null payload or a null offers list sets
                    // offers to null.
                    val offerData = result.data.data?.data as GetOffersResponseData?
                    val offersList = offerData?.offers?.map { it.toOfferItem() }
                    uiState.update {
                        it.copy(
                            offers = offersList,
                            isSubmitting = false,
                        )
                    }
                }

                is Failure, is Loading -> {
                    uiState.update {
                        it.copy(isSubmitting = false, hasError = true, error = (result as? Failure)?.exception)
                    }
                }

                null -> {}
            }
        }
    }

    fun retry() {
        // Sends again with the request and helpfulOfferIds already held in state, without
        // selecting anything again.
        submitMarkAsComplete()
    }

    fun setHelpfulOfferIds(helpfulOfferIds: List<String>) {
        uiState.update {
            it.copy(
                isSubmitting = true,
                hasError = false,
                error = null,
                helpfulOfferIds = helpfulOfferIds
            )
        }
        submitMarkAsComplete()
    }

    fun reset() {
        // Only completion is cleared, so an immediate retry would send the same request and ids
        // again.
        uiState.update { it.copy(completion = null) }
    }

    private inner class CompletionExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The flags match the Failure branches, but the exception is dropped, so error is
            // null.
            uiState.update { it.copy(isSubmitting = false, hasError = true, error = null) }
        }
    }
}
