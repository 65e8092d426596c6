/*
 * The fragment lets a user choose gifts paid for with the gift points earned on an order. It shows
 * them in a two-column grid and sends every add, remove, quantity and attribute action to
 * ChooseGiftViewModel. Results come back through Mavericks: invalidate redraws the list and the
 * order total, while the onEach subscriptions in onCreate react to one-off events such as
 * messages, the attribute sheet, the confirmation dialog or leaving the screen. Back, the toolbar
 * arrow and Continue do not leave by themselves; they ask the view model for a check, and the
 * event it answers with decides whether the activity finishes.
 */
package com.elteren.teldevik.ui.gifts

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ChooseGiftBinding
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.GiftItemAttribute
import com.elteren.teldevik.R
import app.math.CurrencyFormat
import app.navigation2.ChooseGiftFragmentArgs
import app.navigation2.EmptyChoice
import app.navigation2.GiftListAdapter
import navigation.AddRestrictedQuantity
import navigation.GiftsInCart
import navigation.NoGiftsInCart
import navigation.NoPendingAttributeSelection
import navigation.PendingAttributeSelection
import navigation.ShowAttributeError
import navigation.ShowGiftOption
import navigation.UpdateRestrictedQuantity
import app.navigation2.NotEnoughGiftPoints
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.snackbar.SnackbarState
import app.snackbar.SnackbarType
import app.shared.AlertDialogs
import app.shared.showErrorSnackbar
import app.shared.showSnackbar

class ChooseGiftFragment : Fragment(), MavericksView,
    GiftAttributeSheet.AttributeSelectionListener {
    companion object {
        /** The screen for [pointsEarned] gift points on an order of [orderTotal], as ChooseGiftActivity shows it. */
        fun newInstance(pointsEarned: Int, orderTotal: Double) = ChooseGiftFragment().apply {
            // The total is written as a Float because the generated arguments use that type, and
            // the orderTotal getter widens it back to Double.
            arguments = ChooseGiftFragmentArgs.Builder()
                .setPointsEarned(pointsEarned)
                .setOrderTotal(orderTotal.toFloat())
                .build()
                .toBundle()
        }
    }

    private val viewModel: ChooseGiftViewModel by fragmentViewModel()
    /**
     * navArgs reads the fragment's arguments bundle, so it sees the values newInstance puts there.
     */
    private val args: ChooseGiftFragmentArgs by navArgs()
    val orderTotal: Double get() = args.orderTotal.toDouble()
    val pointsEarned: Int get() = args.pointsEarned

    private lateinit var binding: ChooseGiftBinding

    /**
     * Assigned in onViewCreated and removed in onDestroyView, so onDestroyView relies on
     * onViewCreated having run first.
     */
    private lateinit var scrollListener: RecyclerView.OnScrollListener

    /**
     * The adapter belongs to the fragment rather than to the view, so it is reused when the view
     * is recreated; each row callback only forwards the gift to the view model.
     */
    private val adapter = GiftListAdapter().apply {
        setOnAddToCartListener { gift -> viewModel.addGiftToCart(gift) }
        setOnItemClickListener { gift -> viewModel.increaseGiftQuantity(gift) }
        setOnRemoveListener { gift -> viewModel.decreaseGiftQuantity(gift) }
        setOnMatrixSelectedListener { gift, quantity ->
            viewModel.setGiftQuantity(gift, quantity)
        }

        // The adapter reports the gift together with the attribute code it concerns, and the view
        // model is told to record an attribute error for it.
        setOnQuantityChangedListener { gift, attributeCode ->
            viewModel.setAttributeError(gift, attributeCode)
        }
    }

    /**
     * Positions are split by parity into left and right columns. With spacing_lg at 16 px, a
     * left-column item gets 16 px on the left and 8 px on the right, and a right-column item the
     * reverse, which gives a 16 px gap between the columns.
     */
    class GiftItemDecoration(private val recyclerView: RecyclerView) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % 2

            val spacing = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_lg)

            // Outer edges get the full spacing, the gap between the two columns is split in half
            outRect.left = if (column == 0) spacing else spacing / 2
            outRect.right = if (column == 1) spacing else spacing / 2

            // No top margin for the first row
            outRect.top = if (position == 0 || position == 1) {
                0
            } else {
                recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_md)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The survey is handed the fragment's own lifecycle, not the view's lifecycle.
        viewModel.launchSurvey(lifecycle)

        // The callback is always enabled, so system back never pops directly. It refreshes cart
        // state, and leaving happens once the view model answers with GiftsInCart or NoGiftsInCart.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.refreshCartState()
                }
            }
        )

        // uniqueOnly keeps the same event from being delivered again when the subscription
        // restarts. clearError runs after every event, including null, so the state is reset for
        // the next one.
        viewModel.onEach(ChooseGiftState::event, uniqueOnly()) {
            when (it) {
                NoGiftsInCart -> requireActivity().finish()
                is ShowGiftOption -> showEventMessage(it)
                is ShowAttributeError -> GiftAttributeSheet.create(
                    it.addableGift,
                    it.attributeCode,
                    it.giftsQuantity,
                    this@ChooseGiftFragment
                ).show(childFragmentManager, "gift_attribute_selector_fragment")
                // Both answers mean the cart can be shown, and navigateToCart does that by
                // finishing the activity, just as NoGiftsInCart does.
                GiftsInCart, NoPendingAttributeSelection -> navigateToCart()
                PendingAttributeSelection -> showConfirmation()
                null -> Unit
            }
            viewModel.clearError()
        }

        // A reverted item replaces its row in the adapter, undoing a change shown locally. The
        // selection is cleared afterwards in every case.
        viewModel.onEach(ChooseGiftState::revertItemEvent, uniqueOnly()) { item ->
            if (item != null) adapter.updateItem(item)
            viewModel.clearSelection()
        }

        // While a page is loading, the list jumps to its last item so the loading row appended by
        // setLoading is visible; any other request state removes that row.
        viewModel.onEach(ChooseGiftState::getGiftsRequest, uniqueOnly()) {
            if (it is Loading<*>) {
                adapter.setLoading(true)
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            } else {
                adapter.setLoading(false)
            }
        }

        // Show a snackbar for every status message from the view model
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(GiftStatusCollector())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from another screen, so attribute choices are
        // reset each time the user comes back.
        viewModel.resetGiftAttributes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackAddGiftScreen()

        binding.toolbar.setNavigationOnClickListener {
            viewModel.refreshCartState()
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(activity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 1 takes both spans and so fills a whole row; every other type
                        // takes one of the two columns.
                        return if (this@ChooseGiftFragment.adapter.getItemViewType(position) == 1) 2 else 1 // Full-width items span both columns
                    }
                }
            }
            isNestedScrollingEnabled = false
            adapter = this@ChooseGiftFragment.adapter
            // With no animator, rows change at once when setGifts or updateItem runs.
            itemAnimator = null
            addItemDecoration(GiftItemDecoration(this))
        }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom of the list. Combined with
                // the idle state, this asks for the next page once each time a scroll comes to
                // rest at the end.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.onPageScrolled()
                }
            }
        }

        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.btnContinue.setOnClickListener {
            // Continue does not leave directly; the view model answers with
            // NoPendingAttributeSelection, which finishes the activity, or
            // PendingAttributeSelection, which shows the confirmation dialog.
            viewModel.checkAttributeSelection()
        }
    }

    /**
     * Mavericks calls this after state changes; it redraws the whole gift list and formats the
     * order total from the state into the total label.
     */
    override fun invalidate() = withState(viewModel) { state ->
        adapter.setGifts(state.gifts)
        binding.orderTotalText.text =
            getString(R.string.total_order_price, CurrencyFormat.formatMoney(state.orderTotal))
    }

    /**
     * The dialog's only button leads to the cart, so the user is told that the order was not added
     * but still continues.
     */
    private fun showConfirmation() {
        AlertDialogs.showConfirmDialogText(
            activity,
            getString(R.string.order_not_added),
            getString(R.string.admin_not_available_order),
            getString(R.string.okay),
            ::navigateToCart
        )
    }

    private fun navigateToCart() {
        // ChooseGiftActivity is started from the cart, which lies under it and reloads when shown
        // again.
        requireActivity().finish()
    }

    private fun showEventMessage(event: ShowGiftOption) {
        // Each gift option maps to one message. For example, UpdateRestrictedQuantity with
        // quantity 3 puts 3 into gift_quantity_increased. NotEnoughGiftPoints picks its text by
        // whether a gift was being added, and unknown options fall back to a generic error.
        val message = when (val option = event.option) {
            is AddRestrictedQuantity -> getString(R.string.gift_matrix_blocked)
            EmptyChoice.INSTANCE -> getString(R.string.gift_choice_required)
            is UpdateRestrictedQuantity -> getString(
                R.string.gift_quantity_increased,
                option.quantity
            )

            is NotEnoughGiftPoints -> if (option.addingGift) getString(R.string.not_enough_gift_points) else getString(
                R.string.used_more_points_than_earned
            )

            else -> getString(R.string.something_went_wrong)
        }

        // Anchoring to the Continue button keeps the snackbar from covering it.
        requireContext().showErrorSnackbar(
            message = message,
            binding.btnContinue,
            anchorView = binding.btnContinue
        )
    }

    private fun showErrorDialog() {
        AlertDialogs.showConfirmDialogText(
            activity,
            getString(R.string.just_a_moment),
            getString(R.string.error_dialog_message),
            getString(R.string.error_dialog_button),
            ::navigateUpFromError
        )
    }

    private fun navigateUpFromError() {
        requireActivity().finish()
    }

    private inner class GiftStatusCollector : FlowCollector<SnackbarState> {
        override suspend fun emit(value: SnackbarState) {
            handleStatus(value)
        }

        private fun handleStatus(state: SnackbarState) {
            // A string resource is used only when it is present and not 0. Otherwise the literal
            // string is used, and if both are missing the message is empty. For example, stringRes
            // 0 with string "Saved" shows "Saved".
            val message = state.stringRes?.takeIf { it != 0 }?.let { getString(it) }
                ?: state.string ?: ""

            when (state.type) {
                SnackbarType.SUCCESS -> requireContext().showSnackbar(
                    message = message,
                    binding.btnContinue,
                    anchorView = binding.btnContinue
                )

                SnackbarType.ERROR -> requireContext().showErrorSnackbar(
                    message = message,
                    binding.btnContinue,
                    anchorView = binding.btnContinue
                )
            }
        }
    }

    /**
     * The attribute sheet calls back here when a new gift is being added, so the choice is sent
     * with true; onUpdateQuantity below sends the same data with false.
     */
    override fun onAddToCart(addableGift: AddableGift, attribute: GiftItemAttribute) {

        viewModel.selectGiftAttribute(
            attribute, addableGift.originalItemCode, true
        )
    }

    override fun onUpdateQuantity(
        addableGift: AddableGift,
        attribute: GiftItemAttribute
    ) {
        viewModel.selectGiftAttribute(
            attribute,
            addableGift.originalItemCode,
            false
        )
    }
}
