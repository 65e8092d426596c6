/*
 * Holds the UI state of a topic page and fills it by collecting one topic's content flow at a
 * time. selectTopic sets the title and loading flag, cancels any running collection and starts a
 * new one in viewModelScope. Each emission goes through ContentStateCollector and a thrown
 * exception goes through ErrorHandler; both write to the same MutableStateFlow and clear the
 * loading flag. The screen reads that state through uiState.
 */
package app.lanbera

import topiccontent.TopicContentParser
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result2.Result2
import app.survey.SurveyLauncher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import topic.TopicContentRepository

class LanbeRaViewModel(
    private val getTopicContentUseCase: TopicContentRepository,
    analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : ViewModel() {
    private class ContentStateCollector(
        private val viewModel: LanbeRaViewModel
    ) : FlowCollector<Result2<TopicContentParser?>> {
        /**
         * A success clears any earlier error and replaces content and base URL, which become null
         * when the data is null; an error keeps the previous content and only sets the message,
         * blank when the error has none (HTTP and network failures), which the screen shows as the
         * generic error.
         */
        override suspend fun emit(value: Result2<TopicContentParser?>) {
            when (value) {
                is Result2.Success -> viewModel.mutableState.update { currentState ->
                    currentState.copy(
                        content = value.data?.htmlContent,
                        baseUrl = value.data?.baseUrl,
                        errorMessage = null,
                        isLoading = false
                    )
                }

                is Result2.Error -> viewModel.mutableState.update { currentState ->
                    currentState.copy(
                        errorMessage = value.message.orEmpty(),
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Installed on each topic coroutine; a failure keeps the current content and copies the
     * exception message, which may be null, into errorMessage.
     */
    private class ErrorHandler(
        private val viewModel: LanbeRaViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Cancelling topicJob does not reach here, since cancellation is not treated as a failure.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.mutableState.update { currentState ->
                currentState.copy(
                    errorMessage = exception.message,
                    isLoading = false
                )
            }
        }
    }

    private val mutableState = MutableStateFlow(TopicUiState.empty)
    val uiState = mutableState.asStateFlow()

    /**
     * One handler instance is reused for every launch.
     */
    private val exceptionHandler = ErrorHandler(this)

    private var topicJob: Job? = null

    init {
        // The screen view is tracked once per ViewModel instance, not once per topic.
        analyticsManager.trackScreen(ScreenName.TOPIC_PAGES, null)
    }

    fun selectTopic(topicName: String, title: String?) {
        mutableState.update { currentState ->
            currentState.copy(
                title = title,
                isLoading = true
            )
        }

        // The earlier collection is cancelled, so an older topic's emission cannot overwrite a
        // newer one.
        topicJob?.cancel()
        // The title and loading update above happens before launch, so it shows even if the flow
        // never emits.
        topicJob = viewModelScope.launch(exceptionHandler) {
            getTopicContentUseCase
                .topicContent(topicName)
                .collect(ContentStateCollector(this@LanbeRaViewModel))
        }
    }

    /**
     * Only clears the loading flag; content, title and any error stay as they are.
     */
    fun resetState() {
        mutableState.update { currentState ->
            currentState.copy(
                isLoading = false
            )
        }
    }

    /**
     * Delegates to the survey launcher with the topic-pages screen and the caller's lifecycle.
     */
    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.TOPIC_PAGES, lifecycle)
    }
}
