/*
 * Holds the screen state for loading stock offers and turns each data source result into that
 * state. fetchOffers first marks loading and stores the request, then a coroutine in
 * viewModelScope calls getOffers and writes either the mapped offers or an error back into the one
 * mutableState flow. Errors appear as the given message or, when there is none, as the generic
 * string resource, never both. Exceptions thrown in the coroutine go to the nested handler
 * instead.
 */
package com.elteren.teldevik.feature.ixnoria.ui.selririo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.networking.interceptors.NoInternetException
import datasources.StockSharingDataSource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.toOfferItem
import requests.StockRequest
import resources.Strings
import results.Failure
import results.Loading
import results.Success

internal class SelriRioViewModel(
    private val dataSource: StockSharingDataSource,
) : ViewModel() {
    private val mutableState = MutableStateFlow(SelriRioState.initial())

    val state: StateFlow<SelriRioState> = mutableState

    /**
     * Clears only the error fields, leaving offers, loading flag and stored request as they are.
     */
    fun reset() {
        mutableState.update {
            it.copy(
                errorRes = null,
                errorMessage = null,
            )
        }
    }

    fun fetchOffers(stockRequest: StockRequest) {
        // Old errors are cleared before launching, so a previous error does not stay on screen
        // while the new request loads.
        mutableState.update {
            it.copy(
                isLoading = true,
                errorRes = null,
                errorMessage = null,
                stockRequest = stockRequest
            )
        }

        viewModelScope.launch(exceptionHandler) {
            when (val response = dataSource.getOffers(stockRequest.query, 1, 100)) {
                is Success -> {
                    mutableState.update {
                        // Offers becomes null when any link of the operationSuccess chain is null,
                        // not an empty list.
                        it.copy(
                            offers = response.data.operationSuccess?.data?.offers?.map { offer ->
                                offer.toOfferItem()
                            },
                            isLoading = false,
                        )
                    }
                }

                is Failure -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorRes = if (response.message != null) null else Strings.genericError,
                            errorMessage = response.message,
                        )
                    }
                }

                is Loading -> {
                    // A Loading result here carries a throwable, and only a NoInternetException
                    // contributes its message; any other throwable falls back to the generic
                    // error.
                    val exception = response.throwable
                    val errorMessage = if (exception is NoInternetException) {
                        exception.message
                    } else {
                        null
                    }
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorRes = if (errorMessage != null) null else Strings.genericError,
                            errorMessage = errorMessage,
                        )
                    }
                }
            }
        }
    }

    /**
     * Initialized during construction, so it is set before fetchOffers can ever run.
     */
    private val exceptionHandler = OffersExceptionHandler(this)

    // Any uncaught failure while fetching ends loading and shows the generic error.
    private class OffersExceptionHandler(
        private val model: SelriRioViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The nested class can write the outer class's private mutableState.
            model.mutableState.update {
                it.copy(
                    isLoading = false,
                    errorRes = Strings.genericError,
                    errorMessage = null,
                )
            }
        }
    }

    companion object
}
