package app.category

import com.elteren.teldevik.network.response.CategoryFilter

/** The category filters checked when the user confirmed the filter screen. */
data class DoneSelectingCategoryFiltersEvent(
    val categoryFilters: List<CategoryFilter>,
)
