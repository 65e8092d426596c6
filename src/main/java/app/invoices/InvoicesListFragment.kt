package app.invoices

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentInvoicesListBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding4.view.clicks
import com.teldevik.core.entities.InvoiceHistory
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.account.invoices.InvoicesListState
import com.elteren.teldevik.ui.account.invoices.InvoicesListViewModel
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import com.elteren.teldevik.ui.invoice_payment.InvoicePaymentActivity
import com.elteren.teldevik.ui.order_tracking.OrderTrackingActivity
import events.AppEventBus
import events.OrdersChangedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.asObservable
import java.util.concurrent.TimeUnit

class InvoicesListFragment : Fragment(), MavericksView {

    /**
     * Scoped to this fragment by Mavericks, which calls invalidate whenever the view model's state
     * changes.
     */
    private val viewModel: InvoicesListViewModel by fragmentViewModel()

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView so the old view is not kept reachable through it.
     */
    private val adapter = InvoiceAdapter()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: FragmentInvoicesListBinding
    /**
     * Assigned in onViewCreated and disposed in onDestroyView, so it is always initialized before
     * it is disposed.
     */
    private lateinit var refreshDisposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate rather than onViewCreated, so it runs once per fragment instance
        // and not on each view recreation; it receives the fragment's lifecycle, not the view's.
        viewModel.showSurvey(lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        binding = FragmentInvoicesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackScreenView()

        // Each adapter callback is routed to one of the private handlers below; all four are set
        // before the adapter is attached to the list.
        adapter.setOnPayInvoiceClicked(::onPayInvoice)
        adapter.setOnViewInvoiceClicked(::openInvoiceDetails)
        adapter.setOnTrackOrderClicked(::openOrderTracking)
        adapter.setOnCardClicked(::onInvoiceSelected)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down, and the
                // IDLE check makes the refresh fire once, when scrolling settles at the bottom,
                // not on every scroll state change.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.refresh()
                }
            }
        })
        // A pull-to-refresh goes through onRefresh, which clears the filters rather than calling
        // refresh directly.
        binding.swipeRefresh.setOnRefreshListener(::onRefresh)

        // Each click emits the checkbox's current state, debounced before reaching the view model
        disposables.add(
            binding.cbShowUnpaidInvoices.clicks()
                .map { isUnpaidChecked() }
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(::updateShowUnpaid, ::ignoreError)
        )

        // Uses its own field rather than `disposables`, so it is disposed separately in
        // onDestroyView. Only OrdersChangedEvent passes the filter, which makes the
        // cast in subscribe hold; delivery moves to the main thread because the handler talks to
        // the view model from UI code.
        refreshDisposable = AppEventBus.events.asObservable()
                .filter { it is OrdersChangedEvent }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onOrderTrackingUpdated(it as OrdersChangedEvent) }

        // Runs on every view creation, so recreating the view reloads the invoices.
        viewModel.loadInvoices()
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container usable for the next
        // onViewCreated.
        disposables.clear()
        refreshDisposable.dispose()
    }

    override fun invalidate() {
        // withState reads the current state synchronously and hands it to renderState.
        withState(viewModel, ::renderState)
    }

    private fun renderState(state: InvoicesListState) {
        // The checkbox is set from state on each render; clicks() only emits on user clicks, so
        // setting isChecked here does not feed back into updateShowUnpaid.
        binding.cbShowUnpaidInvoices.isChecked = state.showUnpaidOnly

        // Invoices are submitted before the request branch, so the list content is refreshed in
        // every request state.
        adapter.submitInvoices(state.invoices)

        when (state.request) {
            is Uninitialized -> {
                // Uninitialized hides the list, footer and empty state, and leaves the swipe
                // spinner untouched.
                binding.recyclerView.isVisible = false
                binding.footer.isVisible = false
                binding.emptyState.isVisible = false
            }
            is Loading -> {
                // With no invoices yet, the swipe spinner shows progress; otherwise a loading row
                // is shown and the list scrolls to the adapter's last position.
                if (state.invoices.isEmpty()) {
                    binding.swipeRefresh.isRefreshing = true
                } else {
                    adapter.setLoadingItemVisible(true)
                    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
            is Success -> {
                binding.swipeRefresh.isRefreshing = false
                if (state.invoices.isNotEmpty()) {
                    binding.recyclerView.isVisible = true
                    binding.footer.isVisible = true
                    binding.emptyState.isVisible = false
                } else {
                    binding.recyclerView.isVisible = false
                    // With an empty result, the footer stays visible only while the unpaid filter
                    // is on, and the empty text is chosen by that same flag.
                    binding.footer.isVisible = state.showUnpaidOnly
                    binding.emptyState.isVisible = true
                    binding.emptyText.text = if (state.showUnpaidOnly) {
                        getString(R.string.You_dont_have_any_unpaid_invoices_)
                    } else {
                        getString(R.string.no_invoices_to_track)
                    }
                }
            }
            is Fail -> {
                // On failure the empty state is shown, but emptyText keeps whatever text an
                // earlier Success render set.
                binding.swipeRefresh.isRefreshing = false
                binding.recyclerView.isVisible = false
                binding.footer.isVisible = false
                binding.emptyState.isVisible = true
            }
        }
    }

    private fun onPayInvoice(invoiceHistory: InvoiceHistory) {
        // If the fragment is not attached to an activity, the click does nothing.
        activity?.let {
            val intent = InvoicePaymentActivity.createIntent(it, invoiceHistory.invoiceCode)
            startActivityForResult(intent, REQ_CHECKOUT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the payment screen reloads the list; a cancelled payment changes
        // nothing.
        if (requestCode == REQ_CHECKOUT && resultCode == Activity.RESULT_OK) {
            // Successfully checked out! Refresh invoice list
            viewModel.clearFilters()
        }
    }

    private fun updateShowUnpaid(unpaid: Boolean) = viewModel.onShowUnpaidOnlyChanged(unpaid)

    private fun openInvoiceDetails(invoiceCode: String) {
        activity?.let {
            InvoiceDetailsActivity.start(it, invoiceCode)
        }
    }

    private fun openOrderTracking(invoiceCode: String) {
        activity?.run {
            OrderTrackingActivity.start(this, invoiceCode)
        }
    }

    private fun onOrderTrackingUpdated(event: OrdersChangedEvent) {
        // Order changes take the same reload path as pull-to-refresh and a completed payment.
        viewModel.clearFilters()
    }

    private fun onInvoiceSelected(invoiceHistoryWrapper: InvoiceHistoryWrapper) {
        // A card click toggles that invoice in the view model instead of opening a screen.
        viewModel.toggleInvoice(invoiceHistoryWrapper)
    }

    private fun onRefresh() {
        viewModel.clearFilters()
    }

    private fun isUnpaidChecked() = binding.cbShowUnpaidInvoices.isChecked

    /**
     * Used as the error consumer, so an error ends the checkbox subscription quietly, and later
     * clicks are ignored until the view is recreated.
     */
    private fun ignoreError(e: Throwable) {}

    companion object {
        fun newInstance() = InvoicesListFragment()

        /**
         * Matched in onActivityResult to recognise the result of the payment activity.
         */
        private const val REQ_CHECKOUT = 0
    }
}
