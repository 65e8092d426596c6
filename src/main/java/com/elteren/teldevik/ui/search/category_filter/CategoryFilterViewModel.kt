/*
 * Keeps the checked flag of each category. The starting state is derived from the owning
 * fragment's arguments. Every public action is a setState call with a private function that
 * returns a copied state. Confirming stores the checked filters as a done event, which stays in
 * the state until resetState is called.
 */
package com.elteren.teldevik.ui.search.category_filter

import base.BaseViewModel
import app.category.CategoryFilterWrapper
import app.category.DoneSelectingCategoryFiltersEvent
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

class CategoryFilterViewModel(
    initialState: CategoryFilterState,
) : BaseViewModel<CategoryFilterState>(initialState) {

    companion object : MavericksViewModelFactory<CategoryFilterViewModel, CategoryFilterState> {
        override fun initialState(viewModelContext: ViewModelContext): CategoryFilterState? {
            // The casts assume the model is created by fragmentViewModel inside
            // CategoryFilterFragment; any other owner makes them throw.
            val context = viewModelContext as FragmentViewModelContext

            /**
                All available filter categories
            */
            val categoryFilters =
                (context.fragment as CategoryFilterFragment).getCategoryFilters()?.toList()
                    ?: listOf()

            /**
            Collection of categories that were previously selected
             */
            val selectedCategoryFilters =
                (context.fragment as CategoryFilterFragment).getSelectedCategoryFilters()?.toList()
                    ?: listOf()

            // Matching is by categoryCode. For example, available A, B, C with B selected gives A
            // false, B true, C false. Selected codes missing from the available list are dropped.
            val all = categoryFilters.map { category ->
                CategoryFilterWrapper(
                    category,
                    isChecked = selectedCategoryFilters.any { category.categoryCode == it.categoryCode }
                )
            }

            return CategoryFilterState(categoryFilters = all)
        }
    }

    // The done event has been handled, so drop it from the state
    private fun clearDoneEvent(state: CategoryFilterState) = state.copy(doneEvent = null)

    private fun toggleCategory(
        categoryCode: String,
        isChecked: Boolean,
        state: CategoryFilterState,
    ) = state.copy(categoryFilters = state.categoryFilters.map {
        // Every entry whose code matches is updated. With an unknown code, the list comes back
        // with the same values.
        if (it.filter.categoryCode == categoryCode) it.copy(isChecked = isChecked)
        else it.copy()
    })

    private fun uncheckAll(state: CategoryFilterState) =
        state.copy(
            categoryFilters = state.categoryFilters.map {
                it.copy(isChecked = false)
            }
        )

    /**
     * Keeps the order of the available list. The event carries an empty list when nothing is
     * checked.
     */
    private fun buildDoneEvent(state: CategoryFilterState) =
        state.copy(
            doneEvent = DoneSelectingCategoryFiltersEvent(
                categoryFilters = state.categoryFilters.filter { it.isChecked }.map { it.filter }
            )
        )

    fun resetState() {
        setState { clearDoneEvent(this) }
    }

    fun setCategoryChecked(categoryCode: String, isChecked: Boolean) {
        setState { toggleCategory(categoryCode, isChecked, this) }
    }

    fun confirmSelection() {
        setState { buildDoneEvent(this) }
    }

    fun deselectAll() {
        setState { uncheckAll(this) }
    }

}
