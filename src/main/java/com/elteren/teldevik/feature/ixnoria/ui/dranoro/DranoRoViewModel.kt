/*
 * Loads one post by id and publishes its loading, result and error state to the UI as a StateFlow.
 * loadPost marks the state as loading, fetches the post in viewModelScope, maps a PostRequest
 * payload to a stock request and writes it back. loadPostIfPresent and reloadCurrentPost both go
 * through loadPost, and the second reuses the postId stored by the last call. An exception thrown
 * inside the coroutine goes to the inner handler, which clears loading and sets the error flag.
 */
package com.elteren.teldevik.feature.ixnoria.ui.dranoro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.networking.models.response.PostRequest
import datasource.StockSharingDataSource
import datastore.DataStorePreferencesManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toStockRequest
import networkresult.Failure
import networkresult.Loading
import networkresult.Success

class DranoRoViewModel(
    private val ixnoRiaDataSource: StockSharingDataSource,
    dataStorePreferencesManager: DataStorePreferencesManager,
) : ViewModel() {

    /**
     * The state always starts from DranoRoUiState.initial(), and every change goes through
     * update so concurrent writers don't lose fields.
     */
    private val uiState = MutableStateFlow(DranoRoUiState.initial())
    val uiStateFlow: StateFlow<DranoRoUiState> = uiState

    /**
     * Passed on from the preferences manager as it is; no method in this class reads it.
     */
    val preferences = dataStorePreferencesManager.preferences()

    private val exceptionHandler: CoroutineExceptionHandler =
        DranoRoExceptionHandler(CoroutineExceptionHandler)

    fun loadPost(postId: String) {
        // postId is saved before the fetch starts, so reloadCurrentPost can repeat it even when
        // this load fails.
        uiState.update { it.copy(postId = postId, isLoading = true) }

        viewModelScope.launch(exceptionHandler) {
            when (val response = ixnoRiaDataSource.getPost(postId)) {
                is Success -> {
                    // The cast throws ClassCastException if the payload is a different type, and
                    // the exception handler catches it instead of either branch. A null payload
                    // gives post = null with hasError false.
                    val postRequest = response.data.data?.data as PostRequest?

                    val stockRequest = postRequest?.let {
                        it.toStockRequest()
                    }

                    uiState.update {
                        it.copy(
                            isLoading = false,
                            post = stockRequest,
                            hasError = false,
                            error = null
                        )
                    }
                }

                is Loading, is Failure -> {
                    // A Loading result is handled as an error too; only Failure carries an
                    // exception, so error stays null for Loading.
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            hasError = true,
                            error = (response as? Failure)?.exception
                        )
                    }
                }
            }
        }
    }

    fun loadPostIfPresent(postId: String?) {
        postId?.let { loadPost(it) }
    }

    fun reloadCurrentPost() {
        uiState.value.postId?.let { loadPost(it) }
    }

    private inner class DranoRoExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The thrown exception is not kept, so error is null here, unlike after a Failure
            // result.
            uiState.update { it.copy(isLoading = false, hasError = true, error = null) }
        }
    }
}
