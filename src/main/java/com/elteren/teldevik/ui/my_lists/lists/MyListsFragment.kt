/*
 * Shows the user's saved lists on a pull-to-refresh screen driven by a Mavericks view model, and
 * turns state changes into navigation, dialogs and snackbars. In onCreate the fragment subscribes
 * to three state properties. One carries one-off events, one is the lists request that drives the
 * spinner and empty view, and one is the add-list request that drives a loading dialog and result
 * messages. onViewCreated wires the recycler, the refresh gesture and the buttons to view-model
 * calls, and invalidate copies the latest state into the views. Callbacks that touch binding
 * depend on running after onCreateView has assigned it.
 */
package com.elteren.teldevik.ui.my_lists.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AddListBottomSheetBinding
import app.binding.SwipeRefreshBinding
import app.lists2.ListDialogs
import app.messages.showErrorSnackBar
import app.messages.showInfoSnackBar
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment
import app.shared.NavigationHelper
import app.shared.navigateSafe
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elteren.teldevik.R

class MyListsFragment : Fragment(), MavericksView {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SwipeRefreshBinding
    private val viewModel: MyListsViewModel by fragmentViewModel()
    private val adapter = MyListItems()
    /**
     * One dialog instance is reused for every add-list request, shown on Loading and hidden on
     * Success or Fail.
     */
    private val progressDialog = LoadingDialogFragment.newInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.bindSurveyLifecycle(lifecycle)

        // A null list name is sent as an empty string, so the details screen always receives a
        // String under "list_name".
        adapter.setOnListClick { list ->
            NavHostFragment.findNavController(this).navigate(
                R.id.action_myListsFragment_to_listDetailsFragment,
                bundleOf("list_id" to list.id, "list_name" to (list.name ?: "")),
                NavigationHelper.navOptions()
            )
        }

        // One-off events are cleared after handling
        viewModel.onEach(MyListsState::event, uniqueOnly()) { event ->
            when (event) {
                is ResetListsEvent -> {
                    // With no attached activity the reset is skipped, though the event is still
                    // cleared below. Finishing after starting the router keeps this activity from
                    // staying behind it.
                    activity?.let { activity ->
                        startActivity(FileIntentUtils.router(activity))
                        activity.finish()
                    }
                }
                EmptyListsEvent -> showAddListSheet()
                NonEmptyListsEvent -> {
                    findNavController().navigateSafe(R.id.action_myListsFragment_to_list_specials)
                }
                else -> {}
            }
            viewModel.clearEvent()
        }

        viewModel.onEach(MyListsState::myListsRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading, is Uninitialized -> {
                    // Uninitialized also shows the spinner, so the first load starts in the
                    // refreshing state.
                    binding.refreshLayout.isRefreshing = true
                }

                is Success -> {
                    binding.refreshLayout.isRefreshing = false
                    val list = request().result
                    // The two flags are always opposite. A null or empty result shows only the
                    // empty view, and three lists show only the recycler.
                    binding.rvMyLists.isVisible = !list.isNullOrEmpty()
                    binding.clEmptyView.isVisible = list.isNullOrEmpty()
                }

                is Fail -> binding.refreshLayout.isRefreshing = false
            }
        }

        viewModel.onEach(MyListsState::addNewListRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading -> {
                    progressDialog.showLoading(childFragmentManager)
                }
                is Success -> {
                    progressDialog.hideLoading()
                    val response = request()
                    // A failed result with a null Message shows nothing.
                    if (response.Result.IsSuccess) {
                        activity?.let { it.showInfoSnackBar(R.string.product_added_to_list) }
                    } else {
                        response.Message?.let { message ->
                            activity?.let { it.showErrorSnackBar(message) }
                        }
                    }
                }
                is Fail -> {
                    progressDialog.hideLoading()
                    // requireContext throws if the fragment is detached when the failure arrives.
                    requireContext().showInfoSnackBar(R.string.general_error)
                }
                else -> {}
            }
        }

        // Any screen that sets a fragment result with this key makes this screen call
        // refreshLists.
        setFragmentResultListener("request_refresh_my_lists") { _, _ ->
            viewModel.refreshLists()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackScreenView()

        binding.rvMyLists.adapter = adapter
        binding.rvMyLists.layoutManager =
            LinearLayoutManager(binding.rvMyLists.context, LinearLayoutManager.VERTICAL, false)
        binding.rvMyLists.itemAnimator = null
        // The swipe gesture calls reloadLists, a different call from the refreshLists used by the
        // fragment-result listener.
        binding.refreshLayout.setOnRefreshListener { viewModel.reloadLists() }

        binding.actionButton.setOnClickListener { onAddListButtonClicked() }
        binding.overlayLayout.setOnClickListener { viewModel.refreshState() }
    }

    private fun onAddListButtonClicked() {
        // withState reads the current state synchronously. Existing names go to the dialog with
        // nulls mapped to empty strings.
        withState(viewModel) {
            ListDialogs.createNewListDialog(
                activity = requireActivity(),
                listsData = it.lists.map { item -> item.name ?: "" },
                listNameResCallback = { newList ->
                    viewModel.createNewList(newList)
                }
            ).show()
        }
    }

    private fun showAddListSheet() {
        val bottomSheetBinding = AddListBottomSheetBinding.inflate(layoutInflater)

        // With no activity, let yields null, and the safe calls in also skip showing the sheet.
        activity?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialogTheme).apply {
                setContentView(bottomSheetBinding.root)

                bottomSheetBinding.tvViewSavedItems.isVisible = false
                bottomSheetBinding.createListButton.setOnClickListener {
                    NavHostFragment.findNavController(this@MyListsFragment)
                        .navigate(R.id.action_global_create_new_list_screen)
                    dismiss()
                }
            }
        }.also {
            it?.setCanceledOnTouchOutside(true)
            it?.show()
        }
    }


    /**
     * Mavericks calls this on state changes. The adapter receives wrappedLists rather than lists,
     * and the button bar shows only for logged-in users.
     */
    override fun invalidate() = withState(viewModel) {
        adapter.submit(it.wrappedLists)
        binding.cartCount.text = it.cartCount.toString()
        binding.llButtonsBar.isVisible =  it.isUserLoggedIn
    }

}
