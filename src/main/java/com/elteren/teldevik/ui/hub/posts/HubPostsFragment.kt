/*
 * Shows hub categories as swipeable tabs, with the tabs, the pager and the loading view driven by
 * a Mavericks view model. onViewCreated links the pager to the view model: every page change
 * reports its position through selectCategory, and TabLayoutMediator keeps the tabs in step with
 * the pages. On first show it reuses categories already held in state, or asks the view model to
 * load them. invalidate then reacts to the categories request by showing a loading view, the tabs
 * and pager, or a retry toast.
 */
package com.elteren.teldevik.ui.hub.posts

import adapter.HubTabsAdapter
import analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayoutMediator
import com.teldevik.core.entities.AnalyticsScreen
import com.elteren.teldevik.R
import databinding.FragmentHubPostsBinding

class HubPostsFragment : Fragment(), MavericksView {
    /**
     * Set in onCreateView, so reading it before that point throws.
     */
    private lateinit var binding: FragmentHubPostsBinding

    /**
     * fragmentViewModel ties the view model to this fragment.
     */
    private val postsViewModel: HubPostsViewModel by fragmentViewModel()

    private lateinit var tabsAdapter: HubTabsAdapter

    // Category slug passed in the fragment arguments
    val categorySlug get() = arguments?.getString("key_category")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHubPostsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsManager.logScreen(AnalyticsScreen.HUB_PAGE)

        binding.toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).c0() }

        // Created before the pager and mediator are set up, because both of them read it.
        tabsAdapter = HubTabsAdapter(this)

        binding.viewPager.apply {
            adapter = tabsAdapter

            // Passes the raw page index, so selectCategory has to resolve which category that
            // index means.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    postsViewModel.selectCategory(position)
                }
            })
        }

        // Passing true for autoRefresh rebuilds the tabs when the adapter's data changes, so later
        // updateCategories calls show up here.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            tab.setText(tabsAdapter.getPageTitle(position))
        }.attach()

        // Reads state once. A non-empty list means categories are already held in state, so no new
        // request is made.
        withState(postsViewModel) {
            if (it.categoriesList.isNotEmpty()) {
                tabsAdapter.updateCategories(it.categoriesList)

                // With the default slug "all" at index 0, j is 0. A slug that is not in the list
                // gives -1, and the page is left unchanged.
                val j = it.categoriesList.indexOfFirst { category -> category.slug == it.selectedCategorySlug }

                if (j != -1) {
                    // With false the pager jumps to the page without a smooth scroll.
                    binding.viewPager.setCurrentItem(j, false)
                }
            } else {
                postsViewModel.loadCategories()
            }
        }
    }

    /**
     * Mavericks calls this after state changes, so every branch sets the visibility of all three
     * views.
     */
    override fun invalidate() {
        withState(postsViewModel) { state ->
            when (state.categoriesRequest) {
                is Loading -> {
                    binding.tabLayout.visibility = View.GONE
                    binding.viewPager.visibility = View.GONE
                    binding.loadingLayout.loadingView.visibility = View.VISIBLE
                }
                is Success -> {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.viewPager.visibility = View.VISIBLE
                    binding.loadingLayout.loadingView.visibility = View.GONE

                    tabsAdapter.updateCategories(state.categoriesList)

                    // Uses the same lookup as onViewCreated, so the selected slug's page is
                    // restored after each successful load.
                    state.categoriesList.indexOfFirst { it.slug == state.selectedCategorySlug }.takeIf { it != -1 }
                        ?.let {
                            binding.viewPager.setCurrentItem(it, false)
                        }
                }
                is Fail -> {
                    binding.tabLayout.visibility = View.GONE
                    binding.viewPager.visibility = View.VISIBLE
                    binding.loadingLayout.loadingView.visibility = View.GONE

                    Toast.makeText(activity, R.string.please_try_again, Toast.LENGTH_SHORT).show()
                }
                // Nothing to show before the request starts
                Uninitialized -> Unit
            }
        }
    }

    companion object
}
