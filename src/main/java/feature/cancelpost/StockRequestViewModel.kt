/*
 * Runs a cancel-post flow: it loads a ranked set of feedback questions, steps the user through
 * them one by one while collecting answers, then asks the repository to cancel the post, sending
 * any feedback gathered. Every result goes into one state flow. Each action first sets loading and
 * clears errors, then launches a coroutine that writes success data, an API error identifier, or a
 * generic error flag. loadFeedbackQuestions must come first, because cancellation reads the post
 * id from the stock request it stores; without one, no cancel request is sent. Uncaught coroutine
 * failures go to the shared error handler.
 */
package feature.cancelpost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.feed.Answer
import app.feed.StockRequest

import app.mapper.toFeedbackQuestionModel

import app.math.plusEntry

import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult

import app.ixnoria.IxnoRiaRepository

import com.elteren.teldevik.common.networking.models.response.CancelPostResponse
import com.elteren.teldevik.common.networking.models.response.GetFeedbackQuestionsResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class StockRequestViewModel(
    private val ixnoRiaDataSource: IxnoRiaRepository
) : ViewModel() {
    private val state = MutableStateFlow(CancelPostUiState.EMPTY)
    val stateFlow: StateFlow<CancelPostUiState> = state
    private val exceptionHandler: CoroutineExceptionHandler = ErrorHandler()

    /**
     * Post id and feedback are read after the loading update, so they include any answers
     * submitAnswers already merged. Feedback is reset to empty on every outcome, so a retry starts
     * with none.
     */
    private fun cancelPost() {
        state.update { it.copy(isLoading = true, showErrorUi = false, errorIdentifier = null) }
        val postId = state.value.stockRequest?.postId
        val feedback = state.value.feedback
        viewModelScope.launch(exceptionHandler) {
            if (postId == null) return@launch
            // An empty map is sent as null, as when the user cancels before answering anything.
            val feedbackRequestModel = if (feedback.isEmpty()) null else feedback
            when (val response = ixnoRiaDataSource.cancelPost(postId, feedbackRequestModel, null, null)) {
                is DataResult -> {
                    val successData: CancelPostResponse = response.data as CancelPostResponse
                    val successMessage = successData.success?.message
                    state.update {
                        it.copy(
                            isLoading = false,
                            event = CancelPostUiEvent.CancelPostSuccess(successMessage),
                            feedback = emptyMap()
                        )
                    }
                }
                is ApiError -> {
                    state.update {
                        it.copy(
                            isLoading = false,
                            showErrorUi = true,
                            errorIdentifier = response.error,
                            feedback = emptyMap()
                        )
                    }
                }

                is ErrorResult -> {
                    state.update {
                        it.copy(
                            isLoading = false,
                            showErrorUi = true,
                            errorIdentifier = null,
                            feedback = emptyMap()

                        )
                    }
                }
            }

        }
    }


    /**
     * Clears only the one-shot event, such as CancelPostSuccess, so the UI does not act on it
     * again; isLoading is left as it is.
     */
    fun clearLoading() {
        state.update {
            it.copy(event = null)
        }
    }


    fun loadFeedbackQuestions(stockRequest: StockRequest) {
        state.update {
            it.copy(
                stockRequest = stockRequest,
                isLoading = true,
                showErrorUi = false,
                errorIdentifier = null
            )
        }
        viewModelScope.launch(exceptionHandler) {
            // The "CancelPost" key selects which question set the repository returns.
            when (val response = ixnoRiaDataSource.getFeedbackQuestions("CancelPost")) {
                is DataResult -> {
                    // Questions are ordered by rank; null entries and entries that map to null are
                    // dropped. For example, ranks 3, 1, 2 become the order 1, 2, 3.
                    val questionList = (response.data as GetFeedbackQuestionsResponse).success?.data?.feedbackQuestions
                        ?.sortedBy { it?.rank }
                        ?.mapNotNull { it?.toFeedbackQuestionModel() }
                    // firstNotNullOf throws if no entry maps to a question, and that exception
                    // reaches the error handler.
                    val firstQuestion = (response.data as GetFeedbackQuestionsResponse).success?.data?.feedbackQuestions
                        ?.sortedBy { it?.rank }
                        ?.firstNotNullOf { it?.toFeedbackQuestionModel() }

                    state.update {
                        it.copy(
                            isLoading = false,
                            questions = questionList,
                            currentQuestion = firstQuestion
                        )
                    }
                }

                is ApiError -> {
                    state.update {
                        it.copy(
                            isLoading = false,
                            showErrorUi = true,
                            errorIdentifier = response.error
                        )
                    }
                }

                is ErrorResult -> {
                    state.update {
                        it.copy(
                            isLoading = false,
                            showErrorUi = true,
                            errorIdentifier = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call records answers to the current question, then moves to the question named by the
     * last answer or, if there is none, cancels the post.
     */
    fun submitAnswers(answers: List<Answer>) {
        val currentQuestion = state.value.currentQuestion


        // With no current question or no answers, the post is cancelled at once with the feedback
        // so far.
        if (currentQuestion != null && answers.isNotEmpty()) {
            // Feedback is keyed by question text, with each answer stored as an answer and comment
            // pair.
            state.update { dingyState ->
                val updatedFeedBack = dingyState.feedback.plusEntry(
                    currentQuestion.question,
                    answers.map { it.answer to it.comment }
                )
                dingyState.copy(feedback = updatedFeedBack)
            }

            val nextQuestionId = answers.lastOrNull()?.nextQuestionId
            if (nextQuestionId != null) {
                // If no loaded question has that id, currentQuestion becomes null, so the next
                // submit cancels.
                val nextQuestion = state.value.questions?.firstOrNull {
                    it.questionId == nextQuestionId
                }
                state.update { it.copy(currentQuestion = nextQuestion) }

            }
            else{
                cancelPost()

            }
        }
        else {
            cancelPost()
        }
    }
    /**
     * Cancels straight away, sending whatever feedback has been collected.
     */
    fun cancel() {
    cancelPost()
    }

    // Stops loading and shows the error UI when a launched coroutine fails.
    private inner class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Clears errorIdentifier, so the UI shows the generic error rather than an API one.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            state.update {
                it.copy(isLoading = false, showErrorUi = true, errorIdentifier = null)
            }
        }

    }
}
