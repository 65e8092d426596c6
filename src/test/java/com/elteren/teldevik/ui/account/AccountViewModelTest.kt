/*
 * Builds `AccountViewModel` directly with the app's cart repository and analytics manager. It sets
 * the order-only flag in `UserSession`, calls `refreshTabs`, then polls the Mavericks state until
 * tabs appear. The resulting list is compared for both values of the flag.
 */
package com.elteren.teldevik.ui.account

import account.OrderTabs
import app.shared.UserSession
import com.airbnb.mvrx.withState
import com.elteren.teldevik.TeldevikApp
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account screen's tab strip: an order-only user gets the orders and address book tabs only. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    private fun tabsFor(orderOnly: Boolean): List<OrderTabs> {
        // Hawk is cleared first, so only the flag set next shapes the tabs.
        Hawk.deleteAll()
        UserSession.setOrderOnly(orderOnly)
        val app = TeldevikApp.getInstance()
        val viewModel = AccountViewModel(AccountState(), app.cartRepository, app.analyticsManager)
        viewModel.refreshTabs()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms for up to 5 seconds; on timeout the empty list is returned, and the
        // assertion fails on it.
        while (withState(viewModel) { it.accountTabs.isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return withState(viewModel) { it.accountTabs }
    }

    @Test
    fun anOrderOnlyUserSeesOrdersAndAddressBookOnly() {
        assertEquals(listOf(OrderTabs.TAB_ORDERS, OrderTabs.TAB_ADDRESS_BOOK), tabsFor(orderOnly = true))
        // A user who is not order-only sees every `OrderTabs` value, in declaration order.
        assertEquals(OrderTabs.values().toList(), tabsFor(orderOnly = false))
    }
}
