/*
 * Renders the cart from CartViewModel's Mavericks state. A ConcatAdapter stacks the header, the
 * lines and, when offered, the accessory section, and invalidate rewrites every adapter and view
 * on each state change. Clicks go back to the ViewModel or, for navigation, to the injected
 * navigator. One-off events in the state are shown once in showEvent and then cleared through
 * clearCartEvent; onResume tracks the view and reloads the cart each time the screen returns.
 */
package com.elteren.teldevik.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.events.CartAdapterItem
import app.cart.events.CartItemsHeaderAdapter
import app.cart.events.CreatedNewListEvent
import app.cart.events.InsufficientStock
import app.cart.events.LaunchGiftsScreen
import app.cart.events.RestrictedQuantity
import app.cart.events.RewardAction
import app.cart.events.ShowBackOrderTooltip
import app.cart.events.ShowClearAfterAddingToListDialog
import app.cart.events.ShowError
import app.cart.events.ShowMyListsBottomSheet
import app.lists2.ListPickerController
import app.math.CurrencyFormat
import cartui.AccessoryAdded
import cartui.GiftsNotQualified
import cartui.LoginRequired
import cartui.ShowTopic
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.gifts.ChooseGiftActivity
import navigation.FeatureNavigator
import javax.inject.Inject

/**
 * The cart screen: the lines with their quantities, the header with the item count, free-shipping
 * progress, the total, clearing the cart and going to checkout. The component injects [factory]
 * (the activity's navigator) through CartFragmentMembersInjector.
 */
class CartFragment : BaseCartFragment(), MavericksView {

    /**
     * Read only in click handlers and showEvent; as a lateinit it throws
     * UninitializedPropertyAccessException if read before injection.
     */
    @Inject
    lateinit var factory: FeatureNavigator

    /**
     * fragmentViewModel scopes the ViewModel to this fragment, so it outlives view recreation and
     * configuration changes but not the fragment.
     */
    private val viewModel: CartViewModel by fragmentViewModel()

    private val headerAdapter = CartItemsHeaderAdapter()
    private val linesAdapter = CartLinesAdapter()
    private val accessoriesAdapter = RecommendedAccessoryAdapter()
    /**
     * Header first, then lines; the accessory adapter is appended after them only while invalidate
     * decides it should show.
     */
    private val listAdapter = ConcatAdapter(headerAdapter, linesAdapter)
    /**
     * Once the user closes the section it stays closed for this fragment instance, whatever the
     * state says; the flag is not saved, so a new instance starts with it false.
     */
    private var accessoriesClosed = false
    /**
     * Compared by identity in invalidate, so the same event object is not shown twice if a state
     * update arrives before clearCartEvent takes effect.
     */
    private var shownEvent: CartAdapterItem? = null
    /**
     * Lazy because requireActivity needs the fragment attached; it is built on the first list
     * event.
     */
    private val listPicker by lazy { ListPickerController(requireActivity(), {}, {}) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so the fragment lifecycle is handed over once per fragment instance
        // rather than once per view.
        viewModel.onSurveyStart(lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.cart_items).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }
        headerAdapter.onAddToListClicked = { viewModel.loadFavItems() }
        // The header's banner arrow acts on the gifts reminder (the banner shows it when there is no loyalty reward).
        headerAdapter.onArrowClicked = { withState(viewModel) { if (!it.hasLoyaltyReward) viewModel.handleCta(it.giftsReminderCTA) } }
        linesAdapter.onIncrease = { viewModel.increaseQuantity(it) }
        linesAdapter.onDecrease = { viewModel.decreaseQuantity(it) }
        linesAdapter.onRemove = { viewModel.removeCartItem(it) }
        linesAdapter.onBackOrder = { viewModel.onBackOrder(it) }
        accessoriesAdapter.setOnAddToCartClicked { viewModel.addRecommendedToCart(it) }
        accessoriesAdapter.setOnItemClicked {
            // Taps on an accessory card log the view with the fixed "Recommended Accessories"
            // source before opening its details.
            viewModel.logViewItemEvent(it.itemName, it.itemDescription, "Recommended Accessories", it.recommendedFor)
            factory.navigateToItemDetails(it.itemCode)
        }
        accessoriesAdapter.setOnCloseSectionClicked {
            // Setting the flag and removing the adapter together keeps the next invalidate from
            // adding the section back.
            accessoriesClosed = true
            listAdapter.removeAdapter(accessoriesAdapter)
            viewModel.trackCloseRecommendedAccessories()
        }
        view.requireViewById<TextView>(R.id.free_shipping_text).setOnClickListener { viewModel.showFreeShippingInfo() }
        view.requireViewById<TextView>(R.id.low_value_order_text).setOnClickListener { viewModel.dismissLowValueOrder() }
        view.requireViewById<Button>(R.id.clear_cart_button).setOnClickListener {
            // Clearing needs confirmation; cancel dismisses with no call.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.cart_clear_confirm)
                .setPositiveButton(R.string.cart_clear) { _, _ -> viewModel.clearCart() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        view.requireViewById<Button>(R.id.cart_checkout_button).setOnClickListener {
            factory.openCheckout()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the view is tracked and the cart reloaded each
        // time, not only on first show.
        viewModel.trackCartView()
        viewModel.refreshCartState()
        viewModel.refreshCart()
    }

    /**
     * Mavericks calls this on each state change; with no view it returns early, and otherwise it
     * rebuilds all UI from that single state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val root = view ?: return@withState
        // Each line becomes a CartItemRow.Model built from the item and the whole state, so
        // display flags reach the rows.
        linesAdapter.submitList(state.cartItems.map { viewModel.createCartItemModel(it, state) })
        // The gifts reminder appears only with the gifts feature on, customer mode off and a
        // non-empty message; its button says redeem now for a REDEEM_NOW action, learn more
        // otherwise.
        headerAdapter.update(
            hasItems = state.cartItems.isNotEmpty(),
            quantity = state.sumItemQuantities(),
            showAddToList = state.hasItemsAddableToList,
            showRewardBanner = state.hasLoyaltyReward,
            bannerData = state.loyaltyBannerInfo?.rewardInfo,
            giftsReminder = if (state.isGiftsFeatureEnabled && !state.isCustomerModeOn && state.giftsReminderMessage.isNotEmpty()) Pair(
                getString(if (state.giftsReminderCTA == RewardAction.REDEEM_NOW) R.string.cart_gifts_redeem_now else R.string.cart_gifts_learn_more),
                state.giftsReminderMessage
            ) else null
        )
        // Example: accessories offered and the section not closed adds it once and refreshes its
        // list; no accessories or a closed section removes it.
        if (state.hasRecommendedAccessories && !accessoriesClosed) {
            if (accessoriesAdapter !in listAdapter.adapters) listAdapter.addAdapter(accessoriesAdapter)
            accessoriesAdapter.setAccessories(state.accessoriesList)
        } else {
            listAdapter.removeAdapter(accessoriesAdapter)
        }
        root.requireViewById<View>(R.id.cart_empty_text).visibility =
            if (state.cartItems.isEmpty()) View.VISIBLE else View.GONE
        root.requireViewById<Button>(R.id.cart_checkout_button).isEnabled = state.cartItems.isNotEmpty()
        root.requireViewById<TextView>(R.id.cart_total_text).apply {
            // The total text is still set while hidden, so it is current when prices show again.
            visibility = if (state.hidePrices) View.GONE else View.VISIBLE
            text = getString(R.string.cart_total, CurrencyFormat.formatMoney(state.totalPrice))
        }
        // The free shipping text and progress share this flag: both need the server flag, visible
        // prices and at least one line.
        val showFreeShipping = state.showFreeShipping && !state.hidePrices && state.cartItems.isNotEmpty()
        root.requireViewById<TextView>(R.id.free_shipping_text).apply {
            visibility = if (showFreeShipping) View.VISIBLE else View.GONE
            text = state.currentFreeShippingSectionMessage
        }
        root.requireViewById<ProgressBar>(R.id.free_shipping_progress).apply {
            visibility = if (showFreeShipping) View.VISIBLE else View.GONE
            progress = state.freeShippingProgress
        }
        root.requireViewById<TextView>(R.id.low_value_order_text).apply {
            visibility = if (state.isLowValueOrderBannerVisible) View.VISIBLE else View.GONE
            // Example: the title "Min order" with an empty message gives just "Min order"; when
            // both are present they are joined with a newline.
            text = listOf(state.lowValueOrderTitle, state.lowValueOrderMessage).filter { it.isNotEmpty() }.joinToString("\n")
        }
        val event = state.event
        // Example: invalidate sees event E, shows it and asks to clear it; if it runs again with E
        // still set, the identity check skips it.
        if (event != null && event !== shownEvent) {
            shownEvent = event
            showEvent(event)
            viewModel.clearCartEvent()
        }
    }

    /** Shows a one-off event of the cart once. */
    private fun showEvent(event: CartAdapterItem) {
        // A supplied errorMessage wins over predefinedError; events matched only by the else
        // branch are ignored.
        when (event) {
            is ShowError -> toast(
                event.errorMessage ?: when (val error = event.predefinedError) {
                    is RestrictedQuantity -> getString(R.string.cart_restricted_quantity, error.limit)
                    InsufficientStock -> getString(R.string.cart_insufficient_stock)
                    // No message and no predefined error falls back to the generic cart error.
                    null -> getString(R.string.cart_error)
                }
            )
            is ShowBackOrderTooltip -> toast(getString(R.string.cart_back_order_date, event.backOrderDate))
            is ShowTopic -> factory.navigateToTopic(event.topicCode, null)
            is LaunchGiftsScreen -> ChooseGiftActivity.start(requireContext(), event.points, event.orderTotal)
            GiftsNotQualified -> toast(getString(R.string.cart_gifts_not_qualified))
            LoginRequired -> factory.openLanding(requireContext())
            // The accessory is in the server's cart: its line and the new total come with the cart.
            AccessoryAdded -> viewModel.refreshCart()
            // Saving the cart to a list: pick (or name) a list, then choose whether to clear the cart.
            is ShowMyListsBottomSheet -> listPicker.onGetListsResult(
                event,
                { _, name -> viewModel.createFavouriteList(name) },
                { _, list -> viewModel.setFavouriteListName(list.FavouritesID.toString(), list.FavouritesName) }
            )
            is CreatedNewListEvent -> listPicker.onCreateListResult(event) { _, listId ->
                viewModel.setFavouriteListName(listId, event.listName)
            }
            is ShowClearAfterAddingToListDialog -> AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.cart_clear_after_adding_to_list, event.listName))
                .setPositiveButton(R.string.cart_clear) { _, _ -> viewModel.saveToFavourites(event.listId, event.listName, true) }
                .setNegativeButton(R.string.cart_keep_items) { _, _ -> viewModel.saveToFavourites(event.listId, event.listName, false) }
                .show()
            else -> Unit
        }
    }

    private fun toast(message: String) {
        // Every message uses LENGTH_LONG and the fragment's context, so this must only be called
        // while the fragment is attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
