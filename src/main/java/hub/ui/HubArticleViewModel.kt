/*
 * Backs the hub article screen: it records a screen view, tracks the web base URL, loads one
 * post's content and a short list of other recent posts at the same time, and exposes them through
 * one state flow. Every load runs on viewModelScope under a shared handler that logs failures and
 * clears the loading flag, and sharing needs both the content and the base URL to be present.
 */
package hub.ui

import analytics.Analytics
import analytics.ScreenName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import baseurl.BaseUrlProvider as TeldevikUrlProvider
import app.hub.PostContentRepository
import app.hub.PostsRepository
import app.logging.LogLevel
import app.logging.Logger
import app.result2.Result2
import app.shared.FileIntentUtils
import app.survey.SurveyLauncher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

internal class HubArticleViewModel(
    private val getHubPostContentUseCase: PostContentRepository,
    private val getHubPostsForCategoryUseCase: PostsRepository,
    private val teldevikUrlProvider: TeldevikUrlProvider,
    analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) : ViewModel() {
    /**
     * Every write goes through update, so the loaders and the URL collector each change only their
     * own fields without losing one another's writes.
     */
    private val state = MutableStateFlow(HubPostContentUiState.defaultState())
    val uiState = state.asStateFlow()

    /**
     * One handler instance is reused for every launch here, so an uncaught load failure is logged
     * and the loading flag is reset.
     */
    private val exceptionHandler = LoadExceptionHandler(this)

    init {
        analyticsManager.trackScreen(ScreenName.HUB_ARTICLE, null)
        // Collection lasts as long as viewModelScope, so each newly emitted base URL is used by
        // later share calls.
        viewModelScope.launch { teldevikUrlProvider.baseUrls().collect(BaseUrlCollector(this@HubArticleViewModel)) }
    }

    /**
     * Content and recent posts are requested concurrently, and each loader launches its own job
     * that writes its part of the state independently.
     */
    fun fetchPost(postSlug: String) = viewModelScope.launch(exceptionHandler) {
        listOf(
            async { loadContent(postSlug) },
            async { loadRecentPosts(postSlug) },
        ).awaitAll()
            .asFlow()
            .onStart { state.update { it.copy(isLoading = true) } }
    }

    private fun loadContent(postSlug: String) = viewModelScope.launch(exceptionHandler) {
        when (val result = getHubPostContentUseCase.loadPostContent(postSlug)) {
            is Result2.Success -> state.update { it.copy(content = result.data) }
            is Result2.Error ->
                state.update {
                    // A failure stops the loading indicator and raises an error toast event; on
                    // success the loading flag is left unchanged.
                    it.copy(
                        isLoading = false,
                        event = HubAction.ShowErrorToast.instance,
                    )
                }
        }
    }

    private fun loadRecentPosts(postSlug: String) = viewModelScope.launch(exceptionHandler) {
        // Requests with 1, 5 and null, then drops the open post and keeps at most four: five
        // results that include the open post leave four, and if none matches, the fifth is cut.
        when (val result = getHubPostsForCategoryUseCase.loadPosts(1, 5, null)) {
            is Result2.Success -> state.update {
                it.copy(
                    recentPosts = result.data.first.filter { post -> post.slug != postSlug }.take(4),
                )
            }
            is Result2.Error ->
                state.update {
                    it.copy(
                        isLoading = false,
                        event = HubAction.ShowErrorToast.instance,
                    )
                }
        }
    }

    fun resetState() = state.update { it.copy(isLoading = false) }

    fun sharePost(context: Context) {
        // Returns without sharing until both the base URL and the content have arrived.
        val baseWebUrl = uiState.value.baseWebUrl ?: return
        val content = uiState.value.content ?: return
        // The path is appended directly to the base URL, so the base must already end with a
        // separator.
        val intent = FileIntentUtils.shareTextIntent(content.title, "${baseWebUrl}t-hub.aspx?p=${content.slug}")
        context.startActivity(Intent.createChooser(intent, "Share Post"))
    }

    fun bindSurveyLauncher(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.HUB_ARTICLE, lifecycle)
    }

    companion object {
        private class LoadExceptionHandler(
            val viewModel: HubArticleViewModel,
        ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable,
            ) {
                Logger.instance().log(LogLevel.ERROR, exception) { exception.message.orEmpty() }
                viewModel.state.update { it.copy(isLoading = false) }
            }
        }

        private class BaseUrlCollector(
            private val viewModel: HubArticleViewModel,
        ) : FlowCollector<String> {
            /**
             * Each emitted URL replaces the previous one, and all other fields are kept.
             */
            override suspend fun emit(value: String) = viewModel.state.update {
                it.copy(baseWebUrl = value)
            }
        }
    }
}
