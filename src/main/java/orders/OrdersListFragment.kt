/*
 * Mavericks fragment that connects the order history list to OrdersListViewModel. View events call
 * view model methods: row buttons, scrolling to the end, pull to refresh, the search key, the
 * filter buttons and the date pickers. Each state change comes back through invalidate to
 * renderState, which redraws the filters, rows and loading indicators. Row buttons start the
 * details, tracking and reorder activities directly with the tapped order code.
 */
package orders

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.ui.account.orders.OrdersListState
import com.elteren.teldevik.ui.account.orders.OrdersListViewModel
import com.elteren.teldevik.ui.account.reorder.ReorderActivity
import com.elteren.teldevik.ui.order_details.OrderDetailsActivity
import com.elteren.teldevik.ui.order_tracking.OrderTrackingActivity
import databinding.OrdersListBinding
import java.text.DateFormat
import java.util.Calendar

/**
 * The account screen's orders tab: the paged order history, searched by order number and filtered
 * by product code and dates; a row opens to show its details, tracking and reorder.
 */
class OrdersListFragment : Fragment(), MavericksView {

    companion object {
        fun newInstance() = OrdersListFragment()
    }

    /**
     * Scoped to this fragment by fragmentViewModel, so it outlives configuration changes along
     * with the fragment.
     */
    private val viewModel: OrdersListViewModel by fragmentViewModel()
    /**
     * A fragment property, so the same adapter and its rows are reattached when the view is
     * recreated.
     */
    private val adapter = OrderHistoryAdapter()
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: OrdersListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Given the fragment's lifecycle, not the view's, so it follows the fragment across view
        // recreations.
        viewModel.attachSurvey(lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OrdersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time a view is created, so a return from the back stack is tracked again.
        viewModel.trackScreenView()

        // A card tap only toggles selection in the view model; the buttons below open activities.
        adapter.setOnCardClickListener(viewModel::toggleOrderSelection)
        // activity?.let skips the launch when the fragment is no longer attached as the callback
        // fires.
        adapter.setOnViewInfoClickListener { code -> activity?.let { OrderDetailsActivity.start(it, code) } }
        adapter.setOnTrackOrderClickListener { code -> activity?.let { OrderTrackingActivity.start(it, code) } }
        adapter.setOnReorderClickListener { code ->
            activity?.let { startActivity(ReorderActivity.createIntent(it, true, code)) }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page is asked for once scrolling has stopped at the end of the list.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.refreshOrders()
                }
            }
        })
        // Pull to refresh reruns the search with the current filters instead of asking for the
        // next page.
        binding.swipeRefresh.setOnRefreshListener { viewModel.searchWithFilters() }

        binding.searchInput.setOnEditorActionListener { input, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) viewModel.setSearchQuery(input.text.toString())
            // Returns true only for the search action, so that action is consumed and other keys
            // keep their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.filterButton.setOnClickListener { viewModel.toggleFilterBox() }
        binding.startDateText.setOnClickListener { pickDate(viewModel::setStartDate) }
        binding.endDateText.setOnClickListener { pickDate(viewModel::setEndDate) }
        // Applying keeps the filters, closes the box and loads the first page that matches them.
        binding.applyFilterButton.setOnClickListener {
            viewModel.setProductCode(binding.productCodeInput.text.toString())
            // The product code is stored before the list is cleared, so the reload that follows
            // uses it.
            viewModel.clearOrders()
        }
        binding.clearFilterButton.setOnClickListener {
            // The text field belongs to the view, so it is emptied here before the view model
            // state is reset and searched again.
            binding.productCodeInput.text.clear()
            viewModel.resetState()
            viewModel.searchWithFilters()
        }

        // The same call that the end-of-list scroll makes, run once per created view to start
        // loading.
        viewModel.refreshOrders()
    }

    private fun pickDate(onPicked: (Calendar) -> Unit) {
        // The picker always opens on today's date, not on a date already chosen.
        val today = Calendar.getInstance()
        // Only year, month and day are set, so the picked Calendar keeps the current time of day;
        // the month is zero-based on both sides and passes through unchanged.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            onPicked(Calendar.getInstance().apply { set(year, month, day) })
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Mavericks calls invalidate on each state change; withState reads the current state and hands
     * it to renderState.
     */
    override fun invalidate() = withState(viewModel, ::renderState)

    private fun renderState(state: OrdersListState) {
        // Dates show in the device locale's medium style.
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        binding.filterBox.isVisible = state.isFilterBoxVisible
        // A null start or end date sets null text, which leaves the field empty.
        binding.startDateText.text = state.startDate?.let { dateFormat.format(it.time) }
        binding.endDateText.text = state.endDate?.let { dateFormat.format(it.time) }

        adapter.updateOrders(state.orders)
        val request = state.ordersListRequest
        // The first page shows the pull-to-refresh spinner; later pages a loading row at the end.
        binding.swipeRefresh.isRefreshing = request is Loading && state.orders.isEmpty()
        adapter.setLoadingVisible(request is Loading && state.orders.isNotEmpty())
        // Shown only after the request has finished, whether it succeeded or failed, so it never
        // appears while the first page is still loading.
        binding.emptyText.isVisible = (request is Success || request is Fail) && state.orders.isEmpty()
    }
}
