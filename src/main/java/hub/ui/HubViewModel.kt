/*
 * Holds the hub screen's state in one StateFlow and drives it from two repositories.
 * loadCategories builds the page list with an empty page first and picks the selected index.
 * selectCategory, also reached through reloadPosts, then fetches the next page of posts for one
 * page and writes it back by index. Failed loads turn off isLoading, either in the shared
 * exception handler or in an Error branch that also raises the error toast. Screen tracking runs
 * once, when the instance is built.
 */
package hub.ui

import hub.model.HubCategory
import hub.model.Category
import hub.model.HubPost
import analytics.Analytics
import analytics.ScreenName
import app.hub.CategoriesRepository
import app.hub.PostsRepository
import app.logging.LogLevel
import app.logging.Logger
import app.math.replaceAt
import app.math.takeAndAppend
import app.result2.Result2
import app.survey.SurveyLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HubViewModel(
    private val getHubCategoriesUseCase: CategoriesRepository,
    private val getHubPostsForCategoryUseCase: PostsRepository,
    analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads it through the read-only state view below.
     */
    private val _state = MutableStateFlow(HubUiState.EMPTY)
    val state: StateFlow<HubUiState> = _state.asStateFlow()

    init {
        analyticsManager.trackScreen(ScreenName.HUB_PAGE, null)
    }

    /**
     * Handles exceptions thrown inside coroutines launched with it, such as from the repository
     * calls. It logs them and turns off loading, but sets no event, so no toast appears.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, th ->
        Logger.instance().log(LogLevel.ERROR, th) { th.message ?: "" }
        _state.update { it.copy(isLoading = false) }
    }

    /**
     * Re-runs selectCategory on the current index, which requests that page's next page rather
     * than starting over.
     */
    fun reloadPosts() {
        selectCategory(_state.value.selectedCategoryIndex)
    }

    fun loadCategories(categoryLabel: String) {
        // Clears any pending event first so an old toast is not delivered again.
        _state.update { it.copy(isLoading = true, event = null) }
        viewModelScope.launch(exceptionHandler) {
            when (val result = getHubCategoriesUseCase.loadCategories()) {
                is Result2.Success -> {
                    // the empty page always comes first and is the fallback selection
                    var pages = listOf(HubCategory.empty())
                    // Null data yields no category pages, leaving only the empty page.
                    val cats = (result.data as List<Category>?)?.map { HubCategory(category = it) }
                    // Matching is by label, and no match or null data falls back to the empty page
                    // at index 0. The categories are appended only afterwards, so pages.last()
                    // here is still the empty page. Example: labels [a, b] with categoryLabel b
                    // gives pages [empty, a, b] and index 2.
                    val selected = cats?.find { it.category.label == categoryLabel } ?: pages.last()
                    cats?.let { pages = pages + it }
                    _state.update {
                        it.copy(
                            isLoading = false,
                            pages = pages,
                            selectedCategoryIndex = pages.indexOf(selected)
                        )
                    }
                }
                is Result2.Error -> {
                    _state.update {
                        // Previous pages and selection are kept; only the toast event signals the
                        // failure.
                        it.copy(isLoading = false, event = HubEvent.ShowErrorToast.instance)
                    }
                }
            }
        }
    }

    /**
     * The index is stored before it is checked, so it stays selected even when no page exists
     * there.
     */
    fun selectCategory(index: Int) {
        _state.update { it.copy(selectedCategoryIndex = index, event = null) }
        // Read after the update, from the current pages; an index outside pages shows the error
        // toast, before any load starts.
        val item = _state.value.pages.getOrNull(index) ?: run {
            _state.update { it.copy(event = HubEvent.ShowErrorToast.instance) }
            return
        }
        // The result is built from item, the snapshot taken before launch, not from the page held
        // in state when the load returns.
        viewModelScope.launch(exceptionHandler) {
            // nothing more to fetch once the last page was loaded
            if (item.isLastPage) return@launch
            // Loading is set only once a fetch will really happen, so a last page leaves isLoading
            // unchanged.
            _state.update { it.copy(isLoading = true) }
            // Example: currentPage 2 requests page 3 with pageSize items for this category's
            // label.
            val nextPage = item.currentPage + 1
            when (val result = getHubPostsForCategoryUseCase.loadPosts(
                page = nextPage,
                limit = item.pageSize,
                label = item.category.label)
            ) {
                is Result2.Success -> {
                    val data = (result.data as Pair<List<HubPost>?, Int?>?)
                    val posts = item.posts.takeAndAppend(data?.first, item.posts.size)
                    // A null second value, or null data, marks this as the last page, so later
                    // calls on it return without fetching.
                    val updatedPage = item.copy(
                        currentPage = nextPage,
                        isLastPage = data?.second == null,
                        posts = posts)
                    // The update works on the pages current at that moment, not on the earlier
                    // snapshot.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            pages = it.pages.replaceAt(index, updatedPage))
                    }
                }
                is Result2.Error -> {
                    _state.update {
                        // Page counters are not advanced on failure, so reloadPosts requests the
                        // same page again.
                        it.copy(isLoading = false, event = HubEvent.ShowErrorToast.instance)
                    }
                }
            }
        }
    }

    fun showSurvey(lifecycle: Lifecycle) {
        // Uses the same ScreenName.HUB_PAGE as the tracking in init, together with the lifecycle
        // the caller supplies.
        surveyLauncher.attach(ScreenName.HUB_PAGE, lifecycle)
    }

}
