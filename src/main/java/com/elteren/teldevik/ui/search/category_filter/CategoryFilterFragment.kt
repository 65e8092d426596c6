/*
 * Shows the available categories as chips in a multi-select group and hands the checked ones back
 * to the previous screen. The view model builds its first state from this fragment's arguments.
 * Each state change reaches invalidate, which creates the chips once and afterwards only updates
 * their checked flags. Confirming puts a done event into the state; the onCreate listener then
 * delivers the result, pops the screen and has the event cleared.
 */
package com.elteren.teldevik.ui.search.category_filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.ChipBinding
import app.binding.FragmentCategoryFilterBinding
import app.category.CategoryFilterWrapper
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.chip.Chip
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.CategoryFilter

class CategoryFilterFragment : Fragment(),
    MavericksView {

    private val viewModel: CategoryFilterViewModel by fragmentViewModel()

    private lateinit var binding: FragmentCategoryFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback fires when doneEvent changes, including the change back to null made by
        // resetState. The null check makes that second call do nothing.
        viewModel.onEach(CategoryFilterState::doneEvent) { event ->
            if (event == null) return@onEach

            // Hand the selection back to the previous screen and close this one
            val args: ArrayList<CategoryFilter> = ArrayList(event.categoryFilters)
            NavHostFragment.findNavController(this@CategoryFilterFragment)
                .run {
                    // If there is no previous entry, the result is dropped, but the screen is
                    // still popped.
                    previousBackStackEntry
                        ?.savedStateHandle
                        ?.set(KEY_CATEGORY_FILTERS_RESULT, args)
                    popBackStack()
                }
            // Clearing the handled event keeps it from staying in the state, where it could
            // trigger navigation again.
            viewModel.resetState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategoryFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Several chips can be checked at the same time.
        binding.chipGroup.isSingleSelection = false
        with(binding) {
            btnClear.setOnClickListener(::onSelectAllClicked)
            btnConfirm.setOnClickListener(::onConfirmClicked)
            toolbar.setNavigationOnClickListener(::onBackClicked)
        }
    }

    private fun onSelectAllClicked(view: View?) {
        viewModel.deselectAll()
    }

    private fun onConfirmClicked(view: View?) {
        viewModel.confirmSelection()
    }

    private fun onBackClicked(view: View?) {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Runs after every state change. For example, three checked categories give the clear button
     * the counted label with 3; none checked gives the plain label.
     */
    override fun invalidate() = withState(viewModel) { state ->
        updateChips(state.categoryFilters)
        val count = state.categoryFilters.count { it.isChecked }
        binding.btnClear.text = if (count > 0) getString(R.string.category_filter_clear_all_n, count)
        else getString(R.string.category_filter_clear_all)
    }

    private fun updateChips(categoryFilters: List<CategoryFilterWrapper>) {
        // Chips are built only on the first pass. Later passes find each chip by its tag, the
        // category code, and set only its checked flag, so changes to names or order would not be
        // shown.
        if (binding.chipGroup.childCount == 0) {
            categoryFilters.forEach { categoryFilter ->
                val chipBinding = ChipBinding.inflate(LayoutInflater.from(activity), null, false)
                val chip = chipBinding.cpFilter.apply {
                    text = categoryFilter.filter.categoryDescription
                    isChecked = categoryFilter.isChecked
                    tag = categoryFilter.filter.categoryCode
                    // A Chip toggles itself before its click listener runs, so chip.isChecked is
                    // already the new value passed to the view model.
                    setOnClickListener { onChipClicked(categoryFilter, this, it) }
                }

                binding.chipGroup.addView(chip)
            }
        } else {
            categoryFilters.forEach {
                // A code that has no chip is skipped.
                binding.chipGroup.findViewWithTag<Chip>(it.filter.categoryCode)?.isChecked =
                    it.isChecked
            }
        }
    }

    private fun onChipClicked(
        categoryFilter: CategoryFilterWrapper,
        chip: Chip,
        it: View?
    ) {
        viewModel.setCategoryChecked(categoryFilter.filter.categoryCode, chip.isChecked)
    }

    /**
     * Read by the view model factory to build the initial state; returns null when the fragment
     * has no arguments.
     */
    fun getCategoryFilters() = arguments?.let {
        BundleCompat.getParcelableArrayList(it, KEY_CATEGORY_FILTERS, CategoryFilter::class.java)
    }

    fun getSelectedCategoryFilters() = arguments?.let {
        BundleCompat.getParcelableArrayList(it, KEY_SELECTED_CATEGORY_FILTERS, CategoryFilter::class.java)
    }

    companion object {
        /**
         * The first two keys are argument keys read by the getters above; the result key names the
         * entry written to the previous screen's saved state handle.
         */
        const val KEY_CATEGORY_FILTERS = "key_category_filters"
        const val KEY_SELECTED_CATEGORY_FILTERS = "key_selected_category_filters"
        const val KEY_CATEGORY_FILTERS_RESULT = "key_category_filters_result"
    }
}
