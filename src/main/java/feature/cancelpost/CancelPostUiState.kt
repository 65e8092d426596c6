/*
 * Immutable snapshot of the cancel-post screen: loading and error flags, loaded questions, the
 * question shown now and a pending event; EMPTY holds every default.
 */
package feature.cancelpost

import app.feed.Question
import app.feed.StockRequest

data class CancelPostUiState(
    val stockRequest: StockRequest? = null,
    val isLoading: Boolean = false,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val questions : List<Question>? = null,
    val event: CancelPostUiEvent? = null,
    val feedback: Map<String?, List<Pair<String?, String?>>> = emptyMap(),
    val currentQuestion: Question? = null
    )  {
    companion object {
        val EMPTY = CancelPostUiState()

    }
}
