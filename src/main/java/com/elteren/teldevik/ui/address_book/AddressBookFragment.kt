/*
 * Shows an address book screen with a billing address row, an optional add button and a list of
 * shipping addresses, stacked in one RecyclerView through a ConcatAdapter. Taps on the adapters
 * are passed to AddressBookViewModel. Each state change is drawn in invalidate, which sets loader,
 * retry and list visibility from the address request and feeds the adapters. Two subscriptions
 * made in onCreate show a loading dialog for the set-default request and handle one-shot events
 * (toasts or opening the edit screen), clearing each event after it is handled. Every launch of
 * AddAddressActivity uses the same request code, so any successful return reloads the list.
 */
package com.elteren.teldevik.ui.address_book

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.address.AddNewAddressAdapter
import app.address.AddressListAdapter
import app.address.SelectedAddressAdapter
import app.binding.ListWithFooterBinding
import app.shared.LoadingDialogFragment
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.ui.address.AddAddressActivity

class AddressBookFragment : Fragment(), MavericksView {

    private val viewModel: AddressBookViewModel by fragmentViewModel(AddressBookViewModel::class)

    private val concatAdapter = ConcatAdapter()

    private val editAdapter = SelectedAddressAdapter().apply {
        // A tap on the billing row opens the edit screen directly. A shipping edit instead goes
        // through viewModel.editAddress, which can reply with a LaunchEditAddressScreen event.
        setOnAddressClickListener { startEditAddress(it) }
    }

    private val addButtonAdapter = AddNewAddressAdapter().apply {
        setOnAddClickListener { openAddAddress() }
    }

    private val actionAdapter = AddressListAdapter().apply {
        setOnEditClickListener { editShippingAddress(it) }
        setOnAddressSelectedListener { setDefaultAddress(it) }
    }

    private val dialogHelper = LoadingDialogFragment.newInstance()

    private lateinit var binding: ListWithFooterBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val resultOk = resultCode == Activity.RESULT_OK

        // The literal 0 equals REQUEST_CODE, which the new, edit and forced-billing launches all
        // share. So the list reloads after any of them returns RESULT_OK, and a cancelled return
        // leaves it unchanged.
        if (requestCode == 0 && resultOk) {
            viewModel.loadAddresses()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show a loader when `setAddressAsDefaultRequest` is loading
        viewModel.launchSurvey(this.lifecycle)
        // With uniqueOnly, each distinct value is delivered once, so an old Loading value does not
        // show the dialog again after the lifecycle restarts. Any value other than Loading hides
        // it, including Uninitialized, Success and Fail.
        viewModel.onEach(
            AddressBookState::setAddressAsDefaultRequest,
            uniqueOnly()
        ) {
            when (it) {
                is Loading -> dialogHelper.showLoading(childFragmentManager)
                else -> dialogHelper.hideLoading()
            }
        }

        viewModel.onEach(AddressBookState::event, uniqueOnly()) {
            when (it) {
                is AddressBookEvent.ShowMessage -> {
                    // An empty message gets no toast, but the event is still cleared below.
                    if (it.message.isNotEmpty()) {
                        Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                    }
                }
                is AddressBookEvent.LaunchEditAddressScreen -> {
                    startActivityForResult(
                        AddAddressActivity.createForceBillingIntent(
                            requireActivity(),
                            it.address,
                            it.forceSetAsBilling
                        ),
                        REQUEST_CODE
                    )
                }
                null -> {
                }
            }
            // This runs after every branch, null included, so the state no longer holds a handled
            // event. Without it, a toast or screen launch could be acted on again later.
            viewModel.clearEvent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListWithFooterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackScreenView()

        // The order of adding sets the order on screen: billing row first, then the add button,
        // then the shipping list.
        concatAdapter.apply {
            addAdapter(editAdapter)
            addAdapter(addButtonAdapter)
            addAdapter(actionAdapter)
        }

        binding.apply {
            rvAddressBook.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = concatAdapter
            }

            headerSection.btnTryAgain.setOnClickListener(::onRetryClicked)
        }

        // Loads the addresses each time the view is created. A result of Fail shows the retry row,
        // which calls this again.
        viewModel.loadAddresses()
    }

    override fun invalidate() {
        withState(viewModel) {
            renderState(it)
        }
    }

    private fun renderState(state: AddressBookState) {
        // Exactly one block is visible at a time. Success shows only the list, Fail shows only the
        // retry row, and Uninitialized or Loading show only the footer loader.
        when (state.addressesRequest) {
            is Success -> {
                binding.apply {
                    footerSection.flLoader.isVisible = false
                    headerSection.llTryAgain.isVisible = false
                    rvAddressBook.isVisible = true
                }
            }
            is Fail -> {
                binding.apply {
                    footerSection.flLoader.isVisible = false
                    headerSection.llTryAgain.isVisible = true
                    rvAddressBook.isVisible = false
                }
            }
            is Uninitialized, is Loading -> {
                binding.apply {
                    footerSection.flLoader.isVisible = true
                    headerSection.llTryAgain.isVisible = false
                    rvAddressBook.isVisible = false
                }
            }
        }

        // The adapters are updated whatever the request state, but the list stays hidden until the
        // request succeeds.
        editAdapter.apply {
            setAddress(state.billingAddress)
            setEditable(state.isBillingAddressEditable)
        }

        addButtonAdapter.apply {
            setVisible(state.allowAddOfNewShippingAddress)
        }

        actionAdapter.apply {
            submitAddresses(state.shippingAddresses)
        }
    }

    private fun onRetryClicked(view: View) {
        viewModel.loadAddresses()
    }

    private fun editShippingAddress(addressItem: AddressItem) {
        viewModel.editAddress(addressItem)
    }

    /**
     * The code comes from the selection listener. The loading dialog follows this request through
     * the onEach subscription in onCreate.
     */
    private fun setDefaultAddress(shipToCode: String) {
        viewModel.setDefaultShippingAddress(shipToCode)
    }

    private fun openAddAddress() {
        startActivityForResult(
            AddAddressActivity.createNewIntent(requireActivity()),
            REQUEST_CODE
        )
    }

    private fun startEditAddress(address: AddressItem) {
        startActivityForResult(
            AddAddressActivity.createEditIntent(requireActivity(), address),
            REQUEST_CODE
        )
    }

    companion object {
        /**
         * The same code is used by every startActivityForResult call here and is checked in
         * onActivityResult.
         */
        private const val REQUEST_CODE = 0

        fun newInstance(): AddressBookFragment {
            return AddressBookFragment()
        }
    }
}
