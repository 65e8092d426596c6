/*
 * Holds the account screen's state. It builds the visible tab list from the order-only flag and
 * keeps the cart badge count in step with the cart repository. It turns user actions into
 * MessageEvent values stored in state. An event stays set until clearEventState runs. accountTabs
 * starts empty and only refreshTabs fills it.
 */
package com.elteren.teldevik.ui.account

import account.OrderTabs
import account.CartEmptyEvent
import account.CartOtherEvent
import account.GuestListEvent
import account.NavigateEvent
import account.UserRemoteSource
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.logEventWith
import analytics2.ListStatus
import androidx.core.os.bundleOf
import app.cart.CartRepository
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.shared.SessionManager
import app.shared.UserSession

class AccountViewModel(
    initialState: AccountState,
    private val cartRepository: CartRepository,
    private val analyticsManager: Analytics,
) : MavericksViewModel<AccountState>(initialState) {

    init {
        // Seeds the badge from the cached count so it has a value before the flow below first
        // emits.
        setState { copy(cartCount = cartRepository.getCachedCount()) }
        viewModelScope.launch {
            // Only the pair's second element is used as the count, and distinctUntilChanged skips
            // setting state again when the same count repeats.
            cartRepository.observeCartCount().map { it.second }
                .distinctUntilChanged()
                .collect { count ->
                    setState { copy(cartCount = count) }
                }
        }
    }

    fun resetEventIfNotLoggedIn() {
        if (!SessionManager.hasAuthToken()) {
            // With a token present, the current event is left untouched.
            setState { copy(event = GuestListEvent) }
        }
    }

    fun clearEventState() {
        setState { copy(event = null) }
    }

    private fun setupTabs() {
        // withState runs after pending setState calls, so this sees the isOrderOnly that
        // refreshTabs sets. For example, false yields seven tabs from dashboard through users,
        // while true yields only orders, then address book.
        withState { state ->
            // Order-only accounts get just the orders and address book tabs.
            val tabs = ArrayList<OrderTabs>().apply {
                if (!state.isOrderOnly) add(OrderTabs.TAB_DASHBOARD)
                add(OrderTabs.TAB_ORDERS)
                if (!state.isOrderOnly) {
                    add(OrderTabs.TAB_INVOICES)
                    add(OrderTabs.TAB_CREDITS)
                    add(OrderTabs.TAB_BILLING)
                }
                add(OrderTabs.TAB_ADDRESS_BOOK)
                if (!state.isOrderOnly) add(OrderTabs.TAB_USERS)
            }
            setState { copy(accountTabs = tabs) }
        }
    }

    fun refreshTabs() {
        // A null flag counts as not order-only.
        setState { copy(isOrderOnly = UserSession.getOrderOnly() == true) }
        setupTabs()
    }

    fun handlePendingRoute() {
        // No event is set when the app config gave no support number.
        UserSession.getSupportPhoneNumber()?.let { route ->
            setState { copy(event = UserRemoteSource(route)) }
        }
    }

    private fun logCartIconTapped() {
        withState { state ->
            analyticsManager.logEventWith(AnalyticsEvent.CART_ICON_TAPPED) {
                // Null when no tab's key matches selectedTab, as happens while accountTabs is
                // still empty.
                val events = state.accountTabs.find { it.key == state.selectedTab }?.screenName?.title
                bundleOf(
                    "source" to events,
                    "num_items" to state.cartCount,
                    "has_content" to (state.cartCount > 0),
                    "status" to ListStatus.fromBoolean(SessionManager.hasAuthToken()).label
                )
            }
        }
    }

    fun onCartIconTapped() {
        logCartIconTapped()
        // Reads the same count that was just logged. A positive count emits CartEmptyEvent, and
        // zero emits CartOtherEvent.
        withState { state ->
            if (state.cartCount > 0) setState { copy(event = CartEmptyEvent) }
            else setState { copy(event = CartOtherEvent) }
        }
    }

    fun onSettingsTapped() = setState { copy(event = NavigateEvent) }

    fun selectTab(selectedTab: String) {
        setState { copy(selectedTab = selectedTab) }
    }

    fun selectTabForOrderOnly(isOrderOnly: Boolean, selectedTab: String) {
        // accountTabs is not rebuilt here, and a later refreshTabs replaces this flag with the
        // session value.
        setState { copy(isOrderOnly = isOrderOnly, selectedTab = selectedTab) }
    }
    companion object : MavericksViewModelFactory<AccountViewModel, AccountState> {
        /**
         * Dependencies come from the app singleton, so it must be set up before this ViewModel is
         * created.
         */
        override fun create(viewModelContext: ViewModelContext, state: AccountState): AccountViewModel {
            return AccountViewModel(
                state,
                TeldevikApp.getInstance().cartRepository,
                TeldevikApp.getInstance().analyticsManager
            )
        }

        override fun initialState(viewModelContext: ViewModelContext): AccountState? {
            return super.initialState(viewModelContext)
        }
    }
}
