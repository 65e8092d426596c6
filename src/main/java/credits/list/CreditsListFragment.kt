/*
 * Shows the paged credit history list and renders the view model's state into it. onViewCreated
 * wires the adapter's card and info clicks, a scroll listener that requests more at the bottom,
 * and pull-to-refresh, then starts the first fetch. Each state change reaches renderState through
 * invalidate. renderState first submits the full credit list, then sets the spinner, the loading
 * footer and view visibility from the request's status.
 */
package credits.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import com.elteren.teldevik.ui.account.credits.CreditsListState
import com.elteren.teldevik.ui.account.credits.CreditsListViewModel
import com.elteren.teldevik.ui.credit_details.CreditDetailsActivity

import app.binding.ListScreenBinding

class CreditsListFragment : Fragment(), MavericksView {

    companion object {
        fun newInstance() = CreditsListFragment()
    }

    private lateinit var binding: ListScreenBinding

    private val viewModel: CreditsListViewModel by fragmentViewModel()

    /**
     * Created with the fragment rather than with the view, so it is reused if the view is
     * recreated.
     */
    private val adapter = CreditHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.bindLifecycle(lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.prepare()
        // Card clicks go to the view model's toggleCredit; info clicks open the details screen
        // with the row's CreditNo.
        adapter.setOnCardClickListener(::onCreditToggled)
        adapter.setOnViewInfoClickListener(::openCreditDetails)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@CreditsListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(1) being false means the list cannot move further down.
                    // Waiting for SCROLL_STATE_IDLE makes loadMore fire once per settled scroll
                    // rather than while scrolling.
                    if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        viewModel.loadMore()
                    }
                }
            })
        }
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        // The first fetch starts after the adapter is attached, so the first render has a list to
        // fill.
        viewModel.fetchCredits()
    }

    private fun onCreditToggled(creditHistoryWrapper: CreditHistoryWrapper) {
        viewModel.toggleCredit(creditHistoryWrapper)
    }

    private fun openCreditDetails(creditID: String) {
        // activity is null once the fragment is detached, and the click then does nothing.
        activity?.apply {
            CreditDetailsActivity.start(this, creditID)
        }
    }

    private fun onRefresh() {
        viewModel.refresh()
    }

    override fun invalidate() {
        withState(viewModel) { state -> renderState(state) }
    }

    private fun renderState(state: CreditsListState) {
        // Submitted on every state, which also clears any loading footer from the previous render
        // before the request status is applied.
        adapter.submitList(state.credits)
        when (state.request) {
            is Uninitialized -> {
                binding.recyclerView.isVisible = false
                binding.contentLayout.isVisible = false
            }
            is Loading -> {
                // On the first page the pull-to-refresh spinner shows. On later pages a footer is
                // added at the end and scrolled into view; with 20 rows there are 21 items, so
                // itemCount - 1 scrolls to index 20.
                if (state.credits.isEmpty()) {
                    binding.refreshLayout.isRefreshing = true
                } else {
                    adapter.setLoadingItemVisible(true)
                    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
            is Success -> {
                binding.refreshLayout.isRefreshing = false
                // An empty success shows contentLayout in place of the list.
                if (state.credits.isNotEmpty()) {
                    binding.recyclerView.isVisible = true
                    binding.contentLayout.isVisible = false
                } else {
                    binding.recyclerView.isVisible = false
                    binding.contentLayout.isVisible = true
                }
            }
            is Fail -> {
                // A failure hides the list even when earlier pages have loaded.
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.isVisible = false
                binding.contentLayout.isVisible = true
            }
        }
    }
}
