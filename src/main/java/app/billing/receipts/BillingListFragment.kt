/*
 * Shows a paged list of receipts driven by a Mavericks view model. onViewCreated connects the
 * adapter's click callbacks: a receipt code opens the details screen, and a row tap is sent to the
 * view model. It also sets up paging when scrolling reaches the end, adds pull-to-refresh, and
 * asks for the first page. Each state change reaches invalidate, which first gives the receipts to
 * the adapter and then sets the list, empty view and spinners from the request status. The binding
 * must exist before invalidate renders anything.
 */
package app.billing.receipts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BillingListBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.ui.account.billing.BillingListViewModel
import com.elteren.teldevik.ui.receipt_details.ReceiptDetailsActivity

class BillingListFragment :
    Fragment(),
    MavericksView {

    /**
     * The view model is scoped to this fragment, and each change to its state triggers invalidate.
     */
    private val viewModel: BillingListViewModel by fragmentViewModel()
    /**
     * Assigned in onCreateView; invalidate reads it, so rendering depends on the view already
     * being created.
     */
    private lateinit var binding: BillingListBinding
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter = ReceiptListAdapter()

    companion object {
        fun newInstance(): BillingListFragment {
            return BillingListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the fragment's lifecycle is handed to the survey logic once per
        // fragment instance rather than once per view.
        viewModel.showSurvey(lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BillingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time a view is created, including when the fragment comes back from the back
        // stack.
        viewModel.trackReceiptListViewed()
        adapter.setOnViewReceiptClickListener { receiptCode ->
            openReceipt(receiptCode)
        }
        // The whole wrapper is sent to the view model; an expanded row only shows in the adapter
        // when state.receipts arrives again through invalidate.
        adapter.setOnItemClickListener { receipt ->
            viewModel.onReceiptToggled(receipt)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@BillingListFragment.adapter

            addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                // Paging fires only when the list cannot scroll further down (direction 1) and the
                // scroll has settled to idle, so each finished fling makes one call rather than
                // one per drag frame.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Detect end of scroll

                    if (!recyclerView.canScrollVertically(1)) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            viewModel.loadNextPage()
                        }
                    }
                }
            })
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
        }

        // Requests the first page each time the view is created.
        viewModel.loadNextPage()
    }

    override fun onDestroyView() {
        // Clearing the adapter unregisters the RecyclerView's observer, so the long-lived adapter
        // does not keep a reference to the destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * updateReceipts runs first so that the item count used in the Loading branch already includes
     * the latest receipts.
     */
    override fun invalidate() = withState(viewModel) { state ->
        // Always update the adapter with the new list
        adapter.updateReceipts(state.receipts)

        // UI State based on loading state
        when (val request = state.request) {
            is Uninitialized -> {
                // Hide everything
                binding.recyclerView.isVisible = false
                binding.emptyView.isVisible = false
            }

            is Loading -> {
                // With no receipts the full pull-to-refresh spinner shows; otherwise a footer row
                // is added and the list scrolls to it, e.g. 20 receipts puts the footer at index
                // 20 and scrolls to 21 - 1.
                if (state.receipts.isEmpty()) {
                    binding.swipeRefresh.isRefreshing = true
                } else {
                    // The footer exists only in the adapter's own list, so the next updateReceipts
                    // call removes it unless state.receipts holds a loading wrapper.
                    adapter.setLoadingVisible(true)

                    binding.recyclerView.smoothScrollToPosition(
                        adapter.itemCount - 1
                    )

                }
            }

            is Success -> {
                // Stops the spinner in both branches, whether a pull-to-refresh or the first load
                // started it.
                binding.swipeRefresh.isRefreshing = false
                if (state.receipts.isNotEmpty()) {
                    binding.recyclerView.isVisible = true
                    binding.emptyView.isVisible = false
                } else {
                    binding.recyclerView.isVisible = false
                    binding.emptyView.isVisible = true
                }

            }

            is Fail -> {
                // Hide swipe refresh
                binding.swipeRefresh.isRefreshing = false

                // Keep already loaded receipts visible
                binding.recyclerView.isVisible = state.receipts.isNotEmpty()

                // Show empty/error view only when nothing is loaded
                binding.emptyView.isVisible = state.receipts.isEmpty()
            }
        }
    }

    /**
     * activity is null while the fragment is detached, and a click at that time is ignored.
     */
    private fun openReceipt(receiptCode: String) {
        activity?.let { act ->
            ReceiptDetailsActivity.start(act, receiptCode)
        }
    }

}
