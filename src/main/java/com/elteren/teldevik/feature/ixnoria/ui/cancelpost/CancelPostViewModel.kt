/*
 * Runs a cancel-post flow. loadQuestions keeps the stock request and fetches the feedback
 * questions, and onAnswersSubmitted stores the answers for each question and moves to the question
 * named by the last answer's rank. submitCancelPost then sends the collected answers with the
 * request id. All steps write to one state flow: each call sets isSubmitting before its network
 * work and clears it when a result arrives. A shared exception handler turns thrown exceptions
 * into an error state, and submission needs the stock request id that loadQuestions stores.
 */
package com.elteren.teldevik.feature.ixnoria.ui.cancelpost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bh.Failure
import bh.Loading
import bh.Success
import com.elteren.teldevik.common.networking.models.response.FeedbackQuestion
import ih.IxnoRiaDataSource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tg.put
import vh.FeedbackQuestionMapper
import wh.CancelPostAnswer
import wh.StockRequest

class CancelPostViewModel(private val ixnoRiaDataSource: IxnoRiaDataSource) : ViewModel() {
    private val mutableState = MutableStateFlow(CancelPostState.initial())
    val state: StateFlow<CancelPostState> = mutableState
    private val exceptionHandler = CancelPostExceptionHandler()

    /**
     * Installed on both launches, so an exception in either ends submitting and raises isError
     * with a null error, giving a generic error state.
     */
    private inner class CancelPostExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableState.update { previous ->
                previous.copy(isSubmitting = false, isError = true, error = null)
            }
        }
    }

    /**
     * This also resets status, so a Succeeded status is cleared along with any error.
     */
    fun clearError() {
        mutableState.update { previous ->
            previous.copy(status = null, isError = false, error = null)
        }
    }


    /**
     * State is updated before the launch, so the loading flag shows at once and the stock request
     * is kept for later submission.
     */
    fun loadQuestions(stockRequest: StockRequest) {
        mutableState.update { previous ->
            previous.copy(
                stockRequest = stockRequest,
                isSubmitting = true,
                isError = false,
                error = null
            )
        }

        viewModelScope.launch(exceptionHandler) {
            // A Loading result is handled the same as a Failure, but with a null error.
            when (val result = ixnoRiaDataSource.loadFeedbackQuestions("CancelPost")) {
                is Success -> {
                    // Sorted by rank ascending, and compareValues puts null ranks first: ranks 3,
                    // null, 1 become null, 1, 3. Null questions are skipped.
                    val firstQuestions =
                        result.data.result?.data?.questions
                            ?.sortedWith(FirstQuestionOrderComparator())
                            ?.mapNotNull { question -> question?.let { FeedbackQuestionMapper.map(it) } }
                    // Same ordering, keeping only the first question that maps to a value. With
                    // ranks 2 and 1, the rank-1 question becomes the initial selection.
                    val secondQuestion =
                        result.data.result?.data?.questions
                            ?.sortedWith(SecondQuestionOrderComparator())
                            ?.firstNotNullOfOrNull { question -> question?.let { FeedbackQuestionMapper.map(it) } }

                    mutableState.update { previous ->
                        previous.copy(
                            isSubmitting = false,
                            questions = firstQuestions,
                            selectedQuestion = secondQuestion
                        )
                    }
                }

                is Failure, is Loading -> {
                    mutableState.update { previous ->
                        previous.copy(
                            isSubmitting = false,
                            isError = true,
                            error = (result as? Failure)?.error
                        )
                    }
                }
            }
        }
    }

    /**
     * Orders by rank ascending, with a null question or null rank before any set rank.
     */
    private class FirstQuestionOrderComparator : Comparator<FeedbackQuestion?> {
        override fun compare(o1: FeedbackQuestion?, o2: FeedbackQuestion?): Int {
            val left = o1?.rank
            val right = o2?.rank

            return compareValues(a = left, b = right)
        }
    }

    /**
     * Gives the same ordering as FirstQuestionOrderComparator.
     */
    private class SecondQuestionOrderComparator : Comparator<FeedbackQuestion?> {
        override fun compare(o1: FeedbackQuestion?, o2: FeedbackQuestion?): Int {
            val left = o1?.rank
            val right = o2?.rank

            return compareValues(a = left, b = right)
        }
    }

    fun onAnswersSubmitted(answers: List<CancelPostAnswer>) {
        val question = mutableState.value.selectedQuestion
        // With no selected question or an empty answer list, nothing is stored and submission
        // starts at once.
        if (question == null || answers.isEmpty()) {
            submitCancelPost()
        } else {
            // Answers are stored under the selected question's id as questionId to choiceId pairs.
            mutableState.update { previous ->
                previous.copy(
                    answers = previous.answers.put(
                        key = question.questionId,
                        answers = answers.map { answer -> answer.questionId to answer.choiceId }
                    )
                )
            }

            // Only the last answer's rank picks the next question. If that rank is 2, the first
            // question with rank 2 is selected. If no question matches, the selection becomes
            // null, and the next call submits.
            val rank = answers.lastOrNull()?.rank
            if (rank != null) {
                val nextQuestion = mutableState.value.questions?.firstOrNull { it.rank == rank }
                mutableState.update { previous -> previous.copy(selectedQuestion = nextQuestion) }
            } else {
                submitCancelPost()
            }
        }
    }

    fun onConfirmCancel() {
        submitCancelPost()
    }

    private fun submitCancelPost() {
        mutableState.update { previous ->
            previous.copy(
                isSubmitting = true,
                isError = false,
                error = null
            )
        }

        // These are read before the launch, so the request sends the answers held at this moment.
        val stockRequestId = mutableState.value.stockRequest?.id
        val answers = mutableState.value.answers


        viewModelScope.launch(exceptionHandler) {
            // Without a stored stock request no cancel call is made.
            if (stockRequestId == null) return@launch
            // An empty answer map is sent as null.
            val result =
                ixnoRiaDataSource.cancelStockRequest(stockRequestId, answers.ifEmpty { null }, null, null)

            // Answers are cleared on success and on failure, so a later submission sends none
            // unless new ones are submitted.
            if (result is Success) {
                mutableState.update { previous ->
                    previous.copy(
                        isSubmitting = false,
                        status = CancelPostStatus.Succeeded,
                        answers = emptyMap()
                    )
                }
            } else if (result is Failure || result is Loading) {
                mutableState.update { previous ->
                    previous.copy(
                        isSubmitting = false,
                        isError = true,
                        error = (result as? Failure)?.error,
                        answers = emptyMap()
                    )
                }
            }
        }
    }
}
