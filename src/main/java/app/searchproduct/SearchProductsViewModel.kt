/*
 * Runs a paged product search from a query kept in SavedStateHandle. onQueryChanged stores the
 * query and resets the state. A collector started in init debounces the query and loads its first
 * page. loadNextPage appends further pages and refresh reloads page 1. All three use fetchPage,
 * which calls the repository, maps the response and writes the outcome into one state flow.
 */
package app.searchproduct

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.ProductPage
import app.math.takeAndAppend
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.ixnoria.StockProduct
import app.ixnoria.IxnoRiaRepository
import com.elteren.teldevik.common.networking.models.response.SearchProductsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class SearchProductsViewModel(
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Kept under the "searchQuery" key so it survives saved-state restoration; it starts blank,
     * and each onQueryChanged write re-emits into observeQueryChanges.
     */
    val searchQuery = savedStateHandle.getStateFlow("searchQuery", "")

    private val _uiState: MutableStateFlow<SearchProductsUiState> = MutableStateFlow(SearchProductsUiState.EMPTY)
    val uiStateFlow: StateFlow<SearchProductsUiState> = _uiState

    /**
     * Handles exceptions that escape coroutines launched with it, such as a failed loadNextPage or
     * refresh; it keeps any results already loaded.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _uiState.update { it.copy(isLoading = false, showErrorUi = true) }
    }

    init { observeQueryChanges() }

    private fun observeQueryChanges() {
        viewModelScope.launch(exceptionHandler) {
            // Waits 500 ms after typing stops, ignores blank queries and repeats while no search is
            // pending, and cancels a slower earlier fetch when a newer query arrives.
            searchQuery
                .debounce(500L)
                .filter { query -> query.isNotBlank() }
                .distinctUntilChanged { old, new -> old == new && !_uiState.value.isLoading }
                .mapLatest { query ->
                    try {
                        fetchPage(loadNextPage = false, query = query)
                    } catch (e: CancellationException) {
                        // Rethrown so that mapLatest can cancel a superseded fetch without that
                        // showing as an error.
                        throw e
                    } catch (e: Exception) {
                        // Handling other failures here keeps the collector alive, so later queries
                        // still search.
                        _uiState.update { it.copy(isLoading = false, showErrorUi = true) }
                    }
                }
                .collect()
        }
    }

    private fun mapResponse(response: SearchProductsResponse): ProductPage {
        val currentPage = response.success?.data?.pager?.currentPage
        val totalPage = response.success?.data?.pager?.totalPage
        // With no pager in the response, both values are null and compare equal, so the page
        // counts as the last one and paging stops.
        val isLastPage = (currentPage == totalPage)

        // Missing fields become empty strings and a missing product list becomes an empty page,
        // rather than nulls.
        val productList =
            response.success?.data?.products?.map { productResponse ->
                StockProduct(
                    id = productResponse.itemCode.orEmpty(),
                    name = productResponse.itemName.orEmpty(),
                    imageUrl = productResponse.mediumImgURL.orEmpty(),
                    description = productResponse.itemDescription.orEmpty(),
                )
            }
                ?: emptyList()
        val data =
            ProductPage(
                isLastPage = isLastPage,
                results = productList,
            )
        return data
    }

    fun loadNextPage() {
        val uiState = uiStateFlow.value

        // Once the last page has arrived, or while a fetch is running, further scroll requests start no fetch.
        if (!uiState.allItemsFetched && !uiState.isLoading) {
            viewModelScope.launch(exceptionHandler) {
                fetchPage(loadNextPage = true, query = searchQuery.value)
            }
        }
    }

    fun onQueryChanged(query: String) {
        savedStateHandle.set("searchQuery", query)

        // Replaces the whole state, dropping old results and going back to page 1. A non-blank
        // query shows loading during the 500 ms debounce, and that flag also lets
        // distinctUntilChanged pass a repeat of the same query.
        _uiState.value =
            SearchProductsUiState(
                isLoading = query.isNotBlank(),
            )
    }

    fun refresh() {
        viewModelScope.launch(exceptionHandler) {
            // Resetting to page 1 makes fetchPage reload the first page and replace the list
            // rather than append to it.
            _uiState.update { it.copy(currentPage = 1) }
            fetchPage(loadNextPage = false, query = searchQuery.value)
        }
    }

    private suspend fun fetchPage(loadNextPage: Boolean, query: String) {
        // Set before the state is read, so loadNextPage refuses new requests while this fetch
        // runs.
        _uiState.update { it.copy(isLoading = true, toastMessage = null) }

        val currentState = _uiState.value

        // Page numbers start at 1; a new query or refresh reloads currentPage, which
        // onQueryChanged and refresh reset to 1, while a next-page load requests currentPage + 1.
        val pageToLoad = if (loadNextPage) currentState.currentPage + 1 else currentState.currentPage

        when (val result =
            ixnoRiaDataSource.searchProducts(
                query,
                pageToLoad,
                currentState.maxPage
            )) {
            is DataResult -> {
                // A payload of another type makes this cast throw; the mapLatest catch or
                // exceptionHandler then shows the error UI.
                val data = mapResponse(result.data as SearchProductsResponse)
                _uiState.update {
                    it.copy(
                        searchResults =
                            if (loadNextPage) {
                                // If no list exists yet, the safe call leaves it null. currentPage
                                // advances only on success, so a failed next-page load retries the
                                // same page: from page 2 the request is for 3, and only a success
                                // sets currentPage to 3.
                                it.searchResults?.takeAndAppend(data.results, it.searchResults.size)
                            } else {
                                data.results
                            },
                        currentPage = if (loadNextPage) it.currentPage + 1 else it.currentPage,
                        allItemsFetched = data.isLastPage,
                        isLoading = false,
                        showErrorUi = false,
                        toastMessage = null,
                    )
                }
            }

            is ApiError -> {
                // A failed next-page load shows only the toast and keeps loaded results on screen;
                // a failed first page also shows the error UI.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        showErrorUi = !loadNextPage,
                        errorIdentifier = result.identifier,
                        toastMessage = "${result.title}: ${result.identifier}",
                    )
                }
            }

            is ErrorResult ->
                _uiState.update {
                    // No identifier exists here, so any earlier one is cleared.
                    it.copy(
                        isLoading = false,
                        showErrorUi = !loadNextPage,
                        errorIdentifier = null,
                        toastMessage = result.error.message.toString(),
                    )
                }
        }
    }
}
