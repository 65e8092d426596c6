/*
 * Hub screen state: loading flag, category pages, selected index and a pending one-shot event;
 * EMPTY holds the defaults.
 */
package hub.ui

import hub.model.HubCategory

data class HubUiState(
    val isLoading: Boolean = false,
    val pages: List<HubCategory> = listOf(),
    val selectedCategoryIndex: Int = 0,
    val event: HubEvent? = null
) {
    companion object {
        val EMPTY = HubUiState()
    }
}
