/*
 * Holds the category list, each entry with its checked flag, and a one-shot done event that is
 * null until confirmation.
 */
package com.elteren.teldevik.ui.search.category_filter

import app.category.CategoryFilterWrapper
import app.category.DoneSelectingCategoryFiltersEvent
import com.airbnb.mvrx.MvRxState

data class CategoryFilterState(
    val categoryFilters: List<CategoryFilterWrapper>,
    val doneEvent: DoneSelectingCategoryFiltersEvent? = null
) : MvRxState
