package com.elteren.teldevik.ui.account

import C3.f_2
import account.AccountTab
import account.CartEmptyEvent
import account.CartOtherEvent
import account.GuestListEvent
import account.UserRemoteSource
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import app.cart.CartRepository
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.shared.SessionManager
import app.shared.UserSession
import status.ListStatus

class AccountViewModel(
    initialState: AccountState,
    private val cartRepository: CartRepository,
    private val analyticsManager: Analytics,
) : f_2<AccountState>(initialState) {

    init {
        // Seeds the count synchronously so the first render does not show zero before the flow
        // emits.
        setState { copy(cartCount = cartRepository.itemCount()) }
        viewModelScope.launch {
            // Repeated equal counts are dropped so state is not rewritten for unchanged values.
            cartRepository.observeItemCount()
                .distinctUntilChanged()
                .collect { count ->
                    setState { copy(cartCount = count) }
                }
        }
    }

    fun resetEventIfNotLoggedIn() {
        if (!SessionManager.hasAuthToken()) {
            setState { copy(event = GuestListEvent) }
        }
    }

    fun clearEventState() {
        setState { copy(event = null) }
    }

    private fun setupTabs() {
        withState { state ->
            // Order-only accounts get just the orders and address book tabs.
            val tabs = ArrayList<AccountTab>().apply {
                if (!state.isOrderOnly) add(AccountTab.TAB_DASHBOARD)
                add(AccountTab.TAB_ORDERS)
                if (!state.isOrderOnly) {
                    add(AccountTab.TAB_INVOICES)
                    add(AccountTab.TAB_CREDITS)
                    add(AccountTab.TAB_BILLING)
                }
                add(AccountTab.TAB_ADDRESS_BOOK)
                if (!state.isOrderOnly) add(AccountTab.TAB_USERS)
            }
            setState { copy(accountTabs = tabs) }
        }
    }

    fun refreshTabs() {
        // A null answer counts as not order-only.
        setState { copy(isOrderOnly = UserSession.isOrderOnly() == true) }
        // Must follow the setState above: Mavericks runs withState after queued reducers, so the
        // tabs use the new flag.
        setupTabs()
    }

    fun handlePendingRoute() {
        // No event is set when there is no pending route.
        UserSession.pendingRoute()?.let { route ->
            setState { copy(event = UserRemoteSource(route)) }
        }
    }

    private fun logCartIconTapped() {
        withState { state ->
            analyticsManager.logEventWith(AnalyticsEvent.CART_ICON_TAPPED) {
                // Source is null when the selected key matches no built tab, for example before
                // refreshTabs has run.
                val events = state.accountTabs.find { it.key == state.selectedTab }?.screenName?.title
                bundleOf(
                    "source" to events,
                    "num_items" to state.cartCount,
                    "has_content" to (state.cartCount > 0),
                    "status" to ListStatus.of(SessionManager.hasAuthToken()).value
                )
            }
        }
    }

    fun onCartIconTapped() {
        // Logged before the event is chosen, using the cart count at tap time.
        logCartIconTapped()
        withState { state ->
            if (state.cartCount > 0) setState { copy(event = CartEmptyEvent) }
            else setState { copy(event = CartOtherEvent) }
        }
    }

    fun selectTab(selectedTab: String) {
        setState { copy(selectedTab = selectedTab) }
    }

    fun selectTabForOrderOnly(isOrderOnly: Boolean, selectedTab: String) {
        // Only stores the flag and selection; accountTabs stays as it was until refreshTabs runs.
        setState { copy(isOrderOnly = isOrderOnly, selectedTab = selectedTab) }
    }
    companion object : MavericksViewModelFactory<AccountViewModel, AccountState> {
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
