/*
 * Shows the items of one sales order and lets the user reorder them or add them to the cart,
 * driven by a Mavericks view model. onViewCreated asks the view model to load the order details
 * for the code in the arguments and attaches the adapter that invalidate fills once that load
 * succeeds. In onCreate, two onEach subscriptions watch the add-to-cart and reorder requests,
 * toggle one shared loading sheet and report each outcome in a snackbar. Reorder goes through a
 * confirmation dialog first, while add-to-cart starts straight from a click.
 */
package com.elteren.teldevik.ui.account.reorder

import app.binding.CardListItemBinding
import app.shared.ArgumentKeys
import app.shared.LoadingDialogFragment
import app.shared.SnackbarHelper
import util.SnackbarUtils
import orders.detail.list.OrdersDetailAdapter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R

class ReorderFragment : Fragment(), MavericksView {

    private val viewModel: ReorderViewModel by fragmentViewModel()
    private lateinit var binding: CardListItemBinding

    /**
     * Lazy, so the arguments are read on first access, after newInstance has set them; a missing
     * bundle or key gives false.
     */
    private val flowDelegate = lazy {
        arguments?.getBoolean("flow") ?: false
    }

    /**
     * A missing key yields an empty string, which is passed to loadOrderDetails unchanged.
     */
    private val salesOrderCodeDelegate = lazy {
        arguments?.getString(ArgumentKeys.salesOrderCodeKey) ?: ""
    }

    val isFlow: Boolean
        get() = flowDelegate.value

    val salesOrderCode: String
        get() = salesOrderCodeDelegate.value

    private var adapter: OrdersDetailAdapter? = null
    /**
     * One instance serves both request subscriptions, so show and hide always act on the same
     * sheet.
     */
    private val progressSheet = LoadingDialogFragment.newInstance()

    companion object {
        // Stores both values in the arguments bundle under the same keys the lazy delegates read,
        // so they survive fragment recreation.
        fun newInstance(flow: Boolean, salesOrderCode: String): ReorderFragment {
            return ReorderFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("flow", flow)
                    putString(ArgumentKeys.salesOrderCodeKey, salesOrderCode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showSurvey(lifecycle)

        // uniqueOnly limits the callback to distinct request values, so the same result is not
        // reported twice.
        viewModel.onEach(
            ReorderUiState::addItemsToCartRequest,
            uniqueOnly()
        ) { state ->
            when (state) {
                is com.airbnb.mvrx.Uninitialized -> Unit

                is com.airbnb.mvrx.Loading -> setLoading(true)

                is com.airbnb.mvrx.Success -> {
                    // The sheet is hidden before the message in both outcomes, so a finished
                    // request does not leave it open.
                    setLoading(false)
                    val result = state.invoke()
                    SnackbarUtils.showSnackbar(
                        requireActivity(),
                        result.message
                    )
                }

                is com.airbnb.mvrx.Fail -> {
                    setLoading(false)
                    val error = state.error
                    // Falls back to the generic order detail error text when the exception carries
                    // no message.
                    SnackbarHelper.showSnackbarIfPresent(
                        requireContext(),
                        view,
                        error.message ?: getString(R.string.orders_detail_error),
                        false
                    )
                }
            }
        }

        // Same handling as above for the reorder request, which is started from the confirmation
        // dialog.
        viewModel.onEach(
            ReorderUiState::reorderRequest,
            uniqueOnly()
        ) { state ->
            when (state) {
                is com.airbnb.mvrx.Uninitialized -> Unit

                is com.airbnb.mvrx.Loading -> setLoading(true)

                is com.airbnb.mvrx.Success -> {
                    setLoading(false)
                    val result = state.invoke()
                    SnackbarUtils.showSnackbar(
                        requireActivity(),
                        result.message
                    )
                }

                is com.airbnb.mvrx.Fail -> {
                    setLoading(false)
                    val error = state.error
                    SnackbarHelper.showSnackbarIfPresent(
                        requireContext(),
                        view,
                        error.message ?: getString(R.string.orders_detail_error),
                        false
                    )
                }
            }
        }
    }

    /**
     * Mavericks calls this on state changes; only the order detail load is rendered here, because
     * the two request outcomes are handled by the onEach callbacks.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: ReorderUiState) {
        // Uninitialized and Loading leave the list as it is; Success submits state.orders rather
        // than the Async payload itself.
        when (state.getOrdersDetailRequest) {
            is com.airbnb.mvrx.Uninitialized -> Unit

            is com.airbnb.mvrx.Loading -> Unit

            is com.airbnb.mvrx.Success -> {
                // The adapter is null until onViewCreated, so a state rendered earlier is skipped
                // by the safe call.
                adapter?.submitList(state.orders)
            }

            is com.airbnb.mvrx.Fail -> {
                Toast.makeText(
                    requireContext(),
                    R.string.orders_detail_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardListItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logScreenView()
        // The load is requested on every view creation, including when the code is empty.
        viewModel.loadOrderDetails(salesOrderCode)

        setupClickListeners()

        // The bottom bar appears only in flow mode; outside it, the subtitle is set to the sales
        // header instead.
        binding.bottomBar.visibility =
            if (isFlow) View.VISIBLE else View.GONE

        if (!isFlow) {
            binding.subtitleText.text = resources.getString(R.string.orders_header_sales)
        }

        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.nestedList.layoutManager = layoutManager

        adapter = OrdersDetailAdapter()

        binding.nestedList.adapter = adapter
    }

    /**
     * Thumbnail acts as back, footer text opens the confirmation dialog, and title text adds the
     * items to the cart.
     */
    private fun setupClickListeners() {
        binding.thumbnail.setOnClickListener {
            onBackClicked(it)
        }

        binding.footerText.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.titleText.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        // Finishes the whole host activity rather than popping only this fragment.
        requireActivity().finish()
    }

    private fun onConfirmClicked(view: View) {
        showConfirmDialog()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.addItemsToCart()
    }

    private fun showConfirmDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.modal_confirm)

        // The non-null assertions throw if modal_confirm lacks any of these three ids.
        val title = dialog.findViewById<TextView>(R.id.title)!!
        val negativeButton = dialog.findViewById<TextView>(R.id.negativeButton)!!
        val positiveButton = dialog.findViewById<TextView>(R.id.positiveButton)!!

        title.text = getString(R.string.orders_detail_reorder_modal_title)
        negativeButton.text = getString(R.string.common_cancel)
        positiveButton.text = getString(R.string.orders_detail_reorder_modal_confirm)

        negativeButton.setOnClickListener {
            dialog.dismiss()
        }

        positiveButton.setOnClickListener {
            // Dismissing first means the dialog is already gone when the reorder request shows the
            // loading sheet.
            dialog.dismiss()
            viewModel.reorder()
        }

        dialog.show()
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            // childFragmentManager ties the sheet to this fragment's own fragment manager.
            progressSheet.showLoading(childFragmentManager)
        } else {
            progressSheet.hideLoading()
        }
    }
}
