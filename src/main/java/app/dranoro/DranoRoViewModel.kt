/*
 * Drives a post-detail screen. loadPost marks the state as loading, fetches the post on
 * viewModelScope and publishes the result or an error into one MutableStateFlow, which callers
 * read through stateFlow. The cancel and completion callbacks store their message, then reload the
 * same post using the postId kept in state. resetState clears those messages. Exceptions thrown
 * inside the load coroutine reach PostExceptionHandler, which sets the same error flags as a
 * failed result. Analytics and the survey launcher share one screen name.
 */
package app.dranoro

import analytics.Analytics
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.StockRequest
import app.mapper.toPostRequestModel
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.ixnoria.IxnoRiaDataStore
import app.ixnoria.IxnoRiaRepository
import app.survey.SurveyLauncher
import com.elteren.teldevik.common.networking.models.response.GetPostResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DranoRoViewModel(
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val analyticsManager: Analytics,
    dataStore: IxnoRiaDataStore,
    private val surveyLauncher: SurveyLauncher
) : ViewModel() {

    private val uiState = MutableStateFlow(DranoRoUiState.EMPTY)
    val stateFlow: StateFlow<DranoRoUiState> = uiState
    val dataFlow = dataStore.dataFlow
    private val exceptionHandler = PostExceptionHandler(this)

    /**
     * The postId is saved before the fetch so retryLoad and the success callbacks can reload
     * later. Any stockRequest from an earlier load stays in state while loading.
     */
    fun loadPost(postId: String) {
        uiState.update {
            it.copy(
                postId = postId,
                isLoading = true
            )
        }

        // Passing the handler here sends any exception thrown by getPost or by the mapping below
        // to PostExceptionHandler, which turns it into the error state.
        viewModelScope.launch(exceptionHandler) {
            when (val result = ixnoRiaDataSource.getPost(postId)) {
                is DataResult -> {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            stockRequest = (result.data as GetPostResponse).operationSuccess?.data?.let {
                                it.toPostRequestModel()
                            },
                            showErrorUi = false,
                            errorIdentifier = null
                        )
                    }
                }

                is ErrorResult,
                is ApiError -> {
                    // Only ApiError carries an identifier, so an ErrorResult leaves
                    // errorIdentifier null. stockRequest keeps whatever the last successful load
                    // set.
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            showErrorUi = true,
                            errorIdentifier = (result as? ApiError)?.identifier
                        )
                    }
                }
            }
        }
    }

    fun trackDetailsViewed(details: StockRequest) {
        val params = bundleOf(
            "is_helper" to details.isHelper,
            "is_requestor" to details.isRequestor,
            "post_status" to details.status.label
        )
        analyticsManager.trackScreen(ScreenName.TELDEVIK_SHARE_DETAILED_POST, params)
    }

    /**
     * The message stays in state through the reload below, because loadPost copies only its own
     * fields. It remains until resetState clears it. When no postId is stored, nothing is
     * reloaded.
     */
    fun onCancelSuccess(message: String?) {
        uiState.update {
            it.copy(
                successfulCancelMessage = message
            )
        }

        uiState.value.postId?.let {
            loadPost(it)
        }
    }

    /**
     * Does nothing for a null id. Unlike retryLoad, it can switch to a different post.
     */
    fun reloadPost(postId: String?) {
        postId?.let { loadPost(it) }
    }

    fun onCompleteSuccess(message: String?) {
        uiState.update {
            it.copy(
                successfulCompletionMessage = message
            )
        }

        uiState.value.postId?.let {
            loadPost(it)
        }
    }

    fun resetState() {
        uiState.update {
            it.copy(
                successfulCancelMessage = null,
                successfulCompletionMessage = null
            )
        }
    }

    fun retryLoad() {
        uiState.value.postId?.let { loadPost(it) }
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.TELDEVIK_SHARE_DETAILED_POST, lifecycle)
    }

    // Shows the error UI when loading a post fails with an uncaught exception.
    private class PostExceptionHandler(val viewModel: DranoRoViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Leaves postId and stockRequest untouched, so retryLoad can fetch the same post again.
         */
        override fun handleException(context: CoroutineContext, e: Throwable) {
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    showErrorUi = true,
                    errorIdentifier = null
                )
            }
        }
    }
}
