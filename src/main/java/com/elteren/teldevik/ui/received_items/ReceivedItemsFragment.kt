/*
 * Shows the received items of one invoice in a list driven by a Mavericks view model. The invoice
 * code and items travel in the fragment arguments. Each state change reaches invalidate, which
 * rebinds the counter label, the adapter rows and the receive-all checkbox from the current state.
 * Taps on the toolbar, the label, the checkbox and the adapter rows only call the view model, and
 * their results come back through state. Two subscriptions set up in onCreate show a loading
 * dialog during the mark-all request and toast error events. A local broadcast is sent whenever
 * the view is destroyed.
 */
package com.elteren.teldevik.ui.received_items

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import ui.received_items.UpdateErrorType.FAILED_TO_UPDATE_ITEMS
import ui.received_items.ReceivableDividerDecoration
import ui.received_items.ReceivableItem
import ui.received_items.ShowError
import app.binding.ListWithToolbarBinding
import app.shared.LoadingDialogFragment

class ReceivedItemsFragment : Fragment(), MavericksView {

    companion object {
        /**
         * The argument keys written here must match the ones read back in getInvoiceItems and
         * getInvoiceCode.
         */
        fun newInstance(
            invoiceCode: String,
            invoiceItems: ArrayList<ReceivableItem>
        ) = ReceivedItemsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("invoice_items", invoiceItems)
                putString("invoice_code", invoiceCode)
            }
        }
    }

    /**
     * The view model is scoped to this fragment, so its state lives only as long as the fragment
     * does.
     */
    private val viewModel by fragmentViewModel(ReceivedItemsViewModel::class)

    private val adapter = ReceivedItemsAdapter()

    // region Main
    private lateinit var binding: ListWithToolbarBinding
    /**
     * One dialog instance serves every show and hide call made by the markAllItemsRequest
     * subscription.
     */
    private val coordinator = LoadingDialogFragment.newInstance()

    /**
     * Runs from invalidate on every state change. The label formats the checked count against the
     * to-check count, for example 3 and 10.
     */
    private fun bindState(state: ReceivedItemsState) {
        binding.tvMockupLabel3.text = getString(
            R.string.received_items_label_two,
            state.checkedCount,
            state.toCheckCount
        )

        adapter.setItems(state.invoiceItems)
        binding.checkTransport.isChecked = state.isReceiveAllChecked
    }
    // endregion

    // region Click Listeners
    private fun onNavigateUpClicked(view: View) {
        activity?.finish()
    }

    /**
     * The label forwards the checkbox's current value unchanged and does not flip the checkbox
     * itself.
     */
    private fun onMarkAllClicked(view: View) {
        viewModel.onReceiveAllChecked(binding.checkTransport.isChecked)
    }

    /**
     * Sends the checkbox value as it stands at ACTION_DOWN and returns true, so the checkbox's own
     * touch handling does not get that press. Its checked state then comes only from bindState.
     */
    private fun onItemsTouched(view: View, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            viewModel.onReceiveAllChecked(binding.checkTransport.isChecked)
            true
        }

        else -> false
    }

    // endregion

    // region List Adapter
    private fun onSearchChanged(search: String) = viewModel.toggleItemReceive(search)

    /**
     * Forwards the parent item code and the bundle entry code from the adapter's checkbox
     * callback.
     */
    private fun onItemBundleToggled(
        itemCode: String,
        bundleItemCode: String,
    ) = viewModel.receiveBundleItem(itemCode, bundleItemCode)

    /**
     * A local broadcast reaches only receivers registered in this app process.
     */
    private fun sendItemsReceivedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(Intent("ACTION_MARK_ITEMS_RECEIVED"))
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With uniqueOnly, a value already handled is not delivered again when the fragment
        // restarts, so the dialog is not reopened for an old request.
        viewModel.onEach(
            ReceivedItemsState::markAllItemsRequest,
            deliveryMode = uniqueOnly()
        ) {
            // Any value other than Loading hides the dialog.
            if (it is Loading<*>) {
                coordinator.showLoading(childFragmentManager)
            } else {
                coordinator.hideLoading()
            }
        }

        viewModel.onEach(
            ReceivedItemsState::event,
            deliveryMode = uniqueOnly()
        ) {
            when (it) {
                is ShowError -> {
                    // Message priority is a non-empty errorMessage first, then the text for the
                    // client error type, then the generic error. For example, an empty
                    // errorMessage with FAILED_TO_UPDATE_ITEMS shows receive_items_failed.
                    val message = when {
                        it.errorMessage?.isNotEmpty() == true -> it.errorMessage
                        it.clientErrorMessage != null -> when (it.clientErrorMessage) {
                            FAILED_TO_UPDATE_ITEMS -> getString(R.string.receive_items_failed)
                        }
                        else -> getString(R.string.error_generic)
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }

                null -> Unit
            }

            // Runs after every delivered event value, including null.
            viewModel.clearCounts()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false because the fragment manager attaches the returned root view itself.
        binding = ListWithToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyView also runs on configuration changes, so the broadcast is sent then too, not
        // only when the screen is left.
        sendItemsReceivedBroadcast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbarLayout.setNavigationOnClickListener(::onNavigateUpClicked)
            tvMockupLabel2.setOnClickListener(::onMarkAllClicked)
            checkTransport.setOnTouchListener(::onItemsTouched)
            // RecyclerView
            rvAdvList.apply {
                layoutManager = LinearLayoutManager(requireContext())

                // Inside apply on the RecyclerView, a bare adapter would refer to the
                // RecyclerView's own property, so the fragment's field is qualified.
                adapter = this@ReceivedItemsFragment.adapter
                // With no item animator, changed rows are rebound in place without change
                // animations.
                itemAnimator = null

                val dimen = resources.getDimensionPixelSize(R.dimen.full_space)

                addItemDecoration(
                    ReceivableDividerDecoration(
                        0,
                        dimen,
                        0,
                        this@ReceivedItemsFragment.adapter,
                        requireContext()
                    )
                )
            }
        }

        // Item clicks go to toggleItemReceive and checkbox clicks go to receiveBundleItem.
        adapter.setOnItemClickListener(::onSearchChanged)
        adapter.setOnCheckBoxClickListener(::onItemBundleToggled)
    }

    /**
     * Returns an empty list when the arguments are absent. BundleCompat performs the typed read
     * the same way on every API level.
     */
    fun getInvoiceItems(): List<ReceivableItem> {
        return arguments?.let {
            BundleCompat.getParcelableArrayList(it, "invoice_items", ReceivableItem::class.java)
        } ?: emptyList()
    }

    /**
     * Returns an empty string when the arguments or the key are absent.
     */
    fun getInvoiceCode(): String {
        return arguments?.getString("invoice_code") ?: ""
    }

    /**
     * withState reads the current state once and binds it.
     */
    override fun invalidate() = withState(viewModel, ::bindState)
}
