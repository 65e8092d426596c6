/*
 * Shows the items of one saved list and drives them from a Mavericks view model. invalidate
 * redraws the header, the bottom bar and the adapter contents from each state snapshot. onCreate
 * connects adapter callbacks to view-model actions and subscribes to one-shot UI events and to the
 * status of each request. A ConcatAdapter stacks a select-all header, the item rows, and either a
 * browse-products row or a price summary. onCreate must run before onViewCreated, because the
 * RecyclerView is attached to the concatAdapter built there.
 */
package com.elteren.teldevik.ui.my_lists.list_details

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elteren.teldevik.R
import app.binding.DetailScreenBinding2
import databinding.ItemsAddedBottomSheetBinding
import app.lists2.ListDialogs
import app.math.CurrencyFormat
import events.ListDeleted
import listdetails.AddToCartError
import app.cart.ui2.BrowseProductAdapter
import listdetails.ConfirmDeleteItems
import app.cart.ui2.FavouriteItemAdapter
import listdetails.GenericError
import listdetails.HttpStatusError
import listdetails.ItemsRemoved
import listdetails.NoInternetError
import listdetails.OpenCart
import listdetails.OpenCartActions
import listdetails.PredefinedError
import app.cart.ui2.PriceSummaryAdapter
import listdetails.RefreshItem
import app.cart.ui2.SelectAllAdapter
import listdetails.ServiceUnavailableError
import listdetails.SessionExpiredError
import listdetails.ShowItemsAddedToCart
import app.cart.ui2.ShowError
import app.cart.ui2.ShowItemsCopiedMessage
import app.cart.ui2.ShowItemsMovedMessage
import listdetails.ToggleActionMode
import ui.mylists.lists.MyListsSelectorBottomSheet
import ui.mylists.lists.MyListsSelectorBottomSheet.ListOption
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment
import util.safeNavigate
import util.SnackbarUtils.showSnackbar
import util.SnackbarUtils.showSnackbarRes

/**
 * Listens for callbacks from the list menu sheet and from the list selector sheet, both of which
 * are shown in childFragmentManager.
 */
class ListDetailsFragment : Fragment(), MavericksView,
    ListDetailsMenuBottomSheet.Listener, MyListsSelectorBottomSheet.MyListsSelectorListener {

    /**
     * The view model is scoped to this fragment, and every read of its state goes through
     * withState.
     */
    private val viewModel: ListDetailsViewModel by fragmentViewModel()
    /**
     * Assigned in onCreateView, so any code that reads binding needs the view to exist first.
     */
    private lateinit var binding: DetailScreenBinding2
    /**
     * Built in onCreate and attached in onViewCreated. invalidate later adds and removes the
     * browse and price adapters on it.
     */
    private lateinit var concatAdapter: ConcatAdapter

    /**
     * These adapters are field initializers, so they live as long as the fragment instance, and
     * invalidate reapplies their state.
     */
    private val selectAllAdapter = SelectAllAdapter()
    private val browseProductAdapter = BrowseProductAdapter()
    private val favouriteItemAdapter = FavouriteItemAdapter()
    private val priceSummaryAdapter = PriceSummaryAdapter()
    /**
     * Created once and shown each time the select-all header's more button is clicked.
     */
    private val menuBottomSheet = ListDetailsMenuBottomSheet.create()

    /**
     * One dialog is shared by all five request subscriptions, so when requests overlap, the first
     * one to finish hides it.
     */
    private val loadingDialog = LoadingDialogFragment.newInstance()
    /**
     * Non-null only while the contextual bar is showing. It keeps ToggleActionMode from starting a
     * second bar.
     */
    private var actionMode: ActionMode? = null

    private val actionModeCallback = object : ActionMode.Callback {
        // Runs however the bar ends, either through finish() or when the user closes it. It
        // restores the status bar, clears the selection and nulls actionMode so a later
        // ToggleActionMode can start a new bar.
        override fun onDestroyActionMode(mode: ActionMode) {
            AlertDialogs.setStatusBarColor(activity, R.color.color_background)
            viewModel.onSelectAllChanged(false)
            actionMode = null
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.detail_menu, menu)
            return true
        }

        // Copy and delete both need a target from otherLists, so they are hidden when there is no
        // other list.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            AlertDialogs.setStatusBarColor(activity, R.color.secondaryColor)
            withState(viewModel) {
                menu.findItem(R.id.delete).isVisible=  it.otherLists.isNotEmpty()
                menu.findItem(R.id.copy).isVisible = it.otherLists.isNotEmpty()
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                // The index passed here is returned as requestCode in onListOptionSelected.
                R.id.copy ->
                    openListSelector(true, 0)

                // Delete opens the picker in move mode, with addToCart false and index 1.
                R.id.delete ->
                    openListSelector(false, 1)

                // Mark asks the user to confirm deleting the selected items.
                R.id.mark ->
                    dismissSheetAndRefresh()

                else ->
                    return false
            }
            return true
        }
    }

    /**
     * Null when there are no arguments or the key is missing.
     */
    val listId
        get() = arguments?.getString("list_id")

    val listName
        get() = arguments?.getString("list_name")

    /**
     * Mavericks calls this on state changes. Every view below reads the same snapshot it.
     */
    override fun invalidate() = withState(viewModel) {
        binding.titleText.text = it.cartCount.toString()
        selectAllAdapter.listName = it.listName
        // Sums quantities rather than counting rows: two items with quantities 2 and 3 give 5.
        selectAllAdapter.ordersCount = it.listItems.sumOf { item -> item.item.quantity }
        selectAllAdapter.selectAllEnabled = it.listItems.isNotEmpty()
        selectAllAdapter.allSelected = it.isSelectAllBoxChecked
        binding.contentLayout.isGone = it.listItems.isEmpty()
        // isInvisible hides the group but keeps its layout space, so the bar does not reflow.
        binding.group.isInvisible = it.selectedQuantity == 0 || it.hidePrice

        binding.actionButton.isEnabled = it.hasSelectedItems
        // With 3 selected units the button shows the cart-items text formatted with 3; with none
        // it shows the all-items text.
        binding.actionButton.text = if (it.selectedQuantity > 0) {
            getString(R.string.text_cart_items, it.selectedQuantity)
        } else {
            getString(R.string.text_all_items)
        }

        binding.subtitleText.text =
            CurrencyFormat.formatMoney(it.selectedSubtotal)
        // The markup colour is applied only when showMarkedUpPrice is true.
        if (it.showMarkedUpPrice) {
            binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_markup_price
                )
            )
        }

        // Adapters are swapped only after the details request succeeds. ConcatAdapter returns
        // false and changes nothing when asked to add an adapter it already holds or to remove one
        // it lacks, so repeating this on every invalidate is harmless.
        if (it.listDetailsRequest is Success) {
            if (it.listItems.isEmpty()) {
                // Index 1 puts the browse row right after the select-all header, giving header,
                // browse, items.
                concatAdapter.addAdapter(1, browseProductAdapter)
                concatAdapter.removeAdapter(priceSummaryAdapter)
            } else {
                concatAdapter.removeAdapter(browseProductAdapter)
                if (!it.hidePrice) {
                    // When it is added without an index, the summary goes to the end, after the
                    // item rows.
                    concatAdapter.addAdapter(priceSummaryAdapter)
                } else {
                    concatAdapter.removeAdapter(priceSummaryAdapter)
                }
            }
        }

        // The rows show displayItems, while the header counts above use listItems.
        favouriteItemAdapter.setItems(it.displayItems)
        priceSummaryAdapter.setPriceAndHighlight(it.totalPrice, it.showMarkedUpPrice)
    }

    /**
     * Counts the quantities of the selected items only. For example, selected items with
     * quantities 1 and 4 produce the plural text for 5. Confirming calls onDeleteSelectedItems.
     */
    private fun dismissSheetAndRefresh() {
        withState(viewModel) {
            val count = it.listItems.filter { item -> item.isSelected }
                .sumOf { item -> item.item.quantity }
            AlertDialogs.showConfirmDialogText(
                activity,
                getString(
                    R.string.alert_delete_items,
                    resources.getQuantityString(R.plurals.text_items, count, count)
                ),
                getString(R.string.btn_cancel),
                getString(R.string.btn_delete),
                positiveButtonClicked = { viewModel.onDeleteSelectedItems() }
            )
        }
    }

    /**
     * Rename: the dialog gets the other lists' names, with null names turned into empty strings,
     * and the current name. The entered name goes to onRenameList.
     */
    override fun onOptionOneSelected() {
        withState(viewModel) {
            ListDialogs.createNewListDialog(
                requireActivity(),
                R.string.title_rename_list,
                R.string.text_add_item,
                it.otherLists.map { item -> item.name ?: "" },
                it.listName
            ) { newListName -> viewModel.onRenameList(newListName) }.show()
        }
    }

    /**
     * Confirming calls onDeleteList. The later ListDeleted event pops this screen.
     */
    override fun onOptionTwoSelected() {
        AlertDialogs.showConfirmDialogText(
            activity,
            getString(R.string.text_list_delete_alert),
            getString(R.string.btn_no),
            getString(R.string.btn_delete),
            positiveButtonClicked = { viewModel.onDeleteList() }
        )
    }

    /**
     * Any request code other than 0 or 1 matches no branch and does nothing.
     */
    override fun onListOptionSelected(listID: String, requestCode: Int) {
        when (requestCode) {
            // Request code 0 comes from the copy action (a picker labelled copy) and 1 from the
            // delete action (a picker labelled move). The codes pass through openListSelector
            // unchanged, so changing a code at either end changes which operation runs.
            0 -> viewModel.onCopyItems(listID)
            1 -> viewModel.onMoveItems(listID)
        }
    }

    /**
     * The callbacks and subscriptions are registered once per fragment instance, here rather than
     * in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logScreenView(lifecycle)

        selectAllAdapter.onSelectAllChanged = { viewModel.onSelectAllChanged(it) }
        // Shows the menu sheet, whose two options come back as onOptionOneSelected and
        // onOptionTwoSelected.
        selectAllAdapter.onMoreClicked = { menuBottomSheet.show(childFragmentManager, "list_details_menu") }
        browseProductAdapter.setOnBrowseProductClicked {
            // Navigates to home_nav and pops the back stack up to and including serviceFragment.
            val options = NavOptions.Builder().setPopUpTo(R.id.serviceFragment, true).build()
            NavHostFragment.findNavController(this).navigate(R.id.home_nav, null, options)
        }

        favouriteItemAdapter.setOnPlusButtonClicked { viewModel.onIncrementQuantity(it) }
        favouriteItemAdapter.setOnMinusButtonClicked { viewModel.onDecrementQuantity(it) }
        favouriteItemAdapter.setOnQuantityChanged { item, qty ->
            viewModel.onQuantityChanged(item, qty)
        }

        favouriteItemAdapter.setOnDeleteClicked { favouriteItem ->
            activity?.let { activity ->
                AlertDialogs.showConfirmDialogText(
                    activity,
                    getString(R.string.alert_delete_item),
                    getString(R.string.btn_cancel),
                    getString(R.string.btn_delete),
                    positiveButtonClicked = { viewModel.onDeleteItem(favouriteItem) }
                )
            }
        }

        favouriteItemAdapter.setOnCheckChanged { checked, item ->
            viewModel.onItemCheckedChanged(item, checked)
        }

        // hidePrice is read once here, so later changes to it are not passed to this adapter;
        // invalidate handles hidePrice only for the summary and the bottom bar.
        favouriteItemAdapter.setHideUnitPrices(withState(viewModel) { it.hidePrice })

        // The starting order is header then items; invalidate adds the rest.
        concatAdapter = ConcatAdapter(selectAllAdapter, favouriteItemAdapter)
        // uniqueOnly stops an event that was already delivered from firing again when the
        // subscription restarts.
        viewModel.onEach(ListDetailsState::uiEvent, uniqueOnly()) {
            // The when is an expression whose value is thrown away by the trailing .let, so
            // clearError runs after every branch, null included.
            when (it) {
                is ShowError -> {
                    showError(it.errorMessage, it.errorType)
                }
                is AddToCartError ->
                    showSnackbar(
                        requireActivity(),
                        getString(R.string.text_could_not_add_to_cart)
                    )
                is ShowItemsAddedToCart -> showSnackbar(
                    requireActivity(),
                    resources.getQuantityString(
                        R.plurals.text_items_added_to_cart,
                        it.count,
                        it.count
                    )
                )
                is ShowItemsCopiedMessage -> {
                    showSnackbar(
                        requireActivity(),
                        getString(
                            R.string.alert_items_copied, resources.getQuantityString(
                                R.plurals.text_items, it.count, it.count
                            ),
                            it.targetListName
                        )
                    )
                }
                is ShowItemsMovedMessage -> {
                    showSnackbar(
                        requireActivity(),
                        getString(
                            R.string.alert_items_moved, resources.getQuantityString(
                                R.plurals.text_items, it.count, it.count
                            ),
                            it.targetListName
                        )
                    )
                }
                is ToggleActionMode -> {
                    if (it.enabled) {
                        if (actionMode == null) {
                            // The cast throws if the host activity is not an AppCompatActivity.
                            actionMode =
                                (activity as AppCompatActivity).startSupportActionMode(
                                    actionModeCallback
                                )
                        }
                        // Unit makes this branch an expression, to match the else branch.
                        Unit
                    } else {
                        // finish() triggers onDestroyActionMode, which clears the selection and
                        // nulls actionMode.
                        actionMode?.finish()
                    }
                }
                is ConfirmDeleteItems -> {
                    // The positive button, labelled mark as ordered, calls onKeepItems. The
                    // negative button, labelled cancel, calls onDeleteSelectedItems.
                    AlertDialogs.showConfirmDialog(
                        activity,
                        SpannableString(resources.getQuantityString(R.plurals.selected_items, it.count, it.count)),
                        getString(R.string.text_mark_as_ordered),
                        getString(R.string.btn_cancel),
                        positiveButtonClicked =  {
                            viewModel.onKeepItems()
                        },
                        negativeButtonClicked = {
                        viewModel.onDeleteSelectedItems()
                    },
                        titleText = getString(R.string.text_copy_items_to_cart))
                }
                is ItemsRemoved -> {
                    // Ends the contextual bar before leaving, so its destroy callback still runs
                    // against this screen.
                    actionMode?.finish()
                    showSnackbar(requireActivity(),
                        getString(R.string.text_items_removed_from_cart)
                    )
                    NavHostFragment.findNavController(this).popBackStack()
                }
                // OpenCart shows an in-place bottom sheet, while OpenCartActions navigates to the
                // cart graph.
                OpenCart -> showCartActions()
                OpenCartActions -> findNavController().safeNavigate(R.id.cart_nav)
                GenericError -> showSnackbar(
                    requireActivity(),
                    getString(R.string.error_could_not_proceed)
                )
                is RefreshItem -> favouriteItemAdapter.refreshItem(it.item)
                // A deleted list is left for my lists, which reloads without it.
                ListDeleted -> NavHostFragment.findNavController(this).popBackStack()
                // A null uiEvent still reaches the .let below.
                null -> Unit
                // The view model's other events (item deleted, list renamed, empty cart) have no branch here.
                else -> Unit
            }.let { viewModel.clearError()  }
        }

        // This subscription has no uniqueOnly, so the current request state is applied again each
        // time the subscription restarts. Loading and Uninitialized show the loader in place of
        // the list.
        viewModel.onEach(ListDetailsState::listDetailsRequest) {
            when (it) {
                is Loading, is Uninitialized -> {
                    binding.header.flLoader.isVisible = true
                    binding.list.isGone = true
                }
                is Success -> {
                    binding.header.flLoader.isGone = true
                    binding.list.isVisible = true
                }
                is Fail ->  {
                    showSnackbarRes(requireActivity(), R.string.error_request_failed)
                    // When loading fails, a snackbar is shown and the screen is left rather than
                    // showing an empty list.
                    NavHostFragment.findNavController(this).popBackStack()
                }
            }
        }

        // The same loading-dialog pattern repeats for the rename, delete-list, delete-item,
        // add-to-cart and move-or-copy requests: Loading shows the shared dialog, while Success
        // and Fail hide it, and Fail also shows a snackbar.
        viewModel.onEach(ListDetailsState::renameListRequest, uniqueOnly()) {
            when (it) {
                is Uninitialized -> Unit
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> loadingDialog.hideLoading()
                is Fail -> {
                    loadingDialog.hideLoading()
                    showSnackbarRes(requireActivity(), R.string.error_request_failed)
                }
            }
        }

        viewModel.onEach(ListDetailsState::deleteListRequest, uniqueOnly()) {
            when (it) {
                is Uninitialized -> Unit
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> loadingDialog.hideLoading()
                is Fail -> {
                    loadingDialog.hideLoading()
                    showSnackbarRes(requireActivity(), R.string.error_request_failed)
                }
            }
        }

        viewModel.onEach(ListDetailsState::deleteItemRequest, uniqueOnly()) {
            when (it) {
                is Uninitialized -> Unit
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> loadingDialog.hideLoading()
                is Fail -> {
                    loadingDialog.hideLoading()
                    showSnackbarRes(requireActivity(), R.string.error_request_failed)
                }
            }
        }

        viewModel.onEach(ListDetailsState::addToCartRequest, uniqueOnly()) {
            when (it) {
                is Uninitialized -> Unit
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> loadingDialog.hideLoading()
                is Fail -> {
                    loadingDialog.hideLoading()
                    showSnackbarRes(requireActivity(), R.string.error_request_failed)
                }
            }
        }

        viewModel.onEach(ListDetailsState::moveCopyRequest, uniqueOnly()) {
            when (it) {
                is Uninitialized -> Unit
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> loadingDialog.hideLoading()
                is Fail -> {
                    loadingDialog.hideLoading()
                    showSnackbarRes(requireActivity(), R.string.error_request_failed)
                }
            }
        }

        // When true, this sends the empty request_refresh_my_lists fragment result to whichever
        // fragment listens for that key. clearSuccess is called whether the value is true or
        // false.
        viewModel.onEach(ListDetailsState::isSuccess, uniqueOnly()) {
            if(it){
               setFragmentResult("request_refresh_my_lists", bundleOf())
            }
            viewModel.clearSuccess()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container.
        binding = DetailScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // logScreenOpen runs once per view creation, while logScreenView runs in onCreate.
        viewModel.logScreenOpen()

        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        binding.list.layoutManager =
            LinearLayoutManager(binding.list.context, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = concatAdapter
        // With no item animator, adding or removing adapters and refreshing rows change the list
        // without animation.
        binding.list.itemAnimator =  null
        // A tap on the body container clears the selection.
        binding.bodyContainer.setOnClickListener { viewModel.onClearSelection() }
        binding.actionButton.setOnClickListener { viewModel.onAddToCart() }
    }

    /**
     * The binding is inflated before the activity check, and no dialog is built if the fragment is
     * detached. The view-saved-items link is hidden, so the sheet offers only continue shopping.
     */
    private fun showCartActions() {
        val sheetBinding = ItemsAddedBottomSheetBinding.inflate(layoutInflater)
        activity?.let { activity ->
            val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
            dialog.setContentView(sheetBinding.root)
            sheetBinding.tvViewSavedItems.isGone = true
            sheetBinding.btnContinueShopping.setOnClickListener {
                // Navigates first and then dismisses the dialog, which is owned by the activity.
                NavHostFragment.findNavController(this).navigate(R.id.home_nav)
                dialog.dismiss()
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    /**
     * A predefined error type wins over the message. For example, an HttpStatusError with code 503
     * fills 503 into the http-status text. Any other type, or a null type, falls back to
     * errorMessage, or to the generic text when that is null or empty.
     */
    private fun showError(errorMessage: String?, predefinedError: PredefinedError?) {
        val message = when (predefinedError) {
            is NoInternetError ->
                getString(R.string.error_no_internet)
            is HttpStatusError ->
                getString(R.string.error_http_status_code, predefinedError.code)
            is SessionExpiredError ->
                getString(R.string.error_session_expired)
            is ServiceUnavailableError ->
                getString(R.string.error_service_unavailable)
            else -> {
                if (errorMessage.isNullOrEmpty()) {
                    getString(R.string.error_generic_message)
                } else {
                    errorMessage
                }
            }
        }

        showSnackbar(requireActivity(), message)
    }

    /**
     * Opens the picker over otherLists, with null names shown as empty strings, and passes the
     * addToCart flag and the selected quantity. index comes back unchanged as requestCode in
     * onListOptionSelected.
     */
    private fun openListSelector(addToCart: Boolean, index: Int) {
        withState(viewModel) {
            MyListsSelectorBottomSheet.newInstance(
                it.otherLists.map { listOption -> ListOption(listOption.id, listOption.name ?: "") },
                addToCart, it.selectedQuantity, index
            ).show(childFragmentManager,"lists_selector_sheet")
        }
    }

    companion object
}
