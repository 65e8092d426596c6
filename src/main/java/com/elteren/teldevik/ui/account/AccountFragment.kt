/*
 * Shows the account area as a row of tabs, each opening its own child fragment, with toolbar
 * shortcuts to the address book, cart, settings and calls. The Mavericks ViewModel owns the tab
 * list, the selected tab, the cart count and a single pending event. onCreate subscribes to that
 * event and to the tab list, and the tab list subscription rebuilds the TabLayout. Taps on tabs
 * and toolbar buttons go back to the ViewModel, and its state changes flow back through these
 * subscriptions and invalidate. Each event is cleared once handled, so it acts only once.
 */
package com.elteren.teldevik.ui.account

import account.OrderTabs
import account.CartEmptyEvent
import account.CartOtherEvent
import account.LogoutEvent
import account.MoreOptionsEvent
import account.MyOrdersNav
import account.NavigateEvent
import account.PhoneCallEvent

import account.dashboard.view.DashboardFragment

import app.binding.BottomSheetBinding
import app.binding.TabsBinding

import app.invoices.InvoicesListFragment

import app.shared.AlertDialogs
import app.shared.FileIntentUtils
import app.shared.NavigationHelper
import app.shared.UserSession

import app.billing.receipts.BillingListFragment
import credits.list.CreditsListFragment

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.address_book.AddressBookFragment

import orders.OrdersListFragment

import ui.account.users.UsersFragment

class AccountFragment : Fragment(), MavericksView {

    private val viewModel: AccountViewModel by fragmentViewModel()
    private val tabViewModel: MyOrdersNav by navArgs()

    private lateinit var binding: TabsBinding

    companion object {
        /**
         * Tab count at which the right scroll arrow starts out visible; with 6 or more tabs it is
         * shown before any scrolling.
         */
        private const val VISIBLE_TAB_LIMIT = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly skips repeats of an equal event value. clearEventState at the end resets the
        // slot, so the same event can fire again later.
        viewModel.onEach(AccountState::event, uniqueOnly()) { event ->
            when (event) {
                is NavigateEvent -> findNavController().navigate(R.id.action_accountFragment_to_settingsFragment)

                is PhoneCallEvent -> showPhoneDialog(event.phoneNumber)

                is MoreOptionsEvent -> showMoreOptions()

                // The cart icon opens the cart, which shows its own empty state.
                is CartEmptyEvent, is CartOtherEvent -> findNavController().navigate(R.id.cartFragment)

                is LogoutEvent -> {
                    // Opens the landing screen and then finishes this activity, so Back cannot
                    // return to the account screen. Nothing happens if the fragment is detached.
                    activity?.let {
                        startActivity(FileIntentUtils.landingIntent(it))
                        it.finish()
                    }
                }

                null -> Unit
            }
            viewModel.clearEventState()
        }

        // A null order-only flag counts as order-only here, the same as in getInitialTab.
        viewModel.selectTabForOrderOnly(UserSession.getOrderOnly() != false, getInitialTab())

        // Rebuilding the tabs touches binding, so this relies on the view being inflated before
        // the subscription delivers.
        viewModel.onEach(AccountState::accountTabs) {
            observeAccountState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.resetEventIfNotLoggedIn()

        viewModel.refreshTabs()

        with(binding.toolbar) {
            addressBookButton.setOnClickListener {
                NavHostFragment.findNavController(this@AccountFragment).navigate(
                    R.id.action_accountFragment_to_addressBookFragment,
                    null,
                    NavigationHelper.slideAnimations()
                )
            }
            // Each button calls the ViewModel method shown. What follows comes through the event
            // subscription, not from here.
            refreshButton.setOnClickListener {
                viewModel.onCartIconTapped()
            }
            exportButton.setOnClickListener {
                viewModel.handlePendingRoute()
            }
            settingsButton.setOnClickListener {
                viewModel.onSettingsTapped()
            }
        }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Tags are set to tabId strings when the tabs are built, so the String cast holds for
            // those tabs.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tabId = it.tag as String
                    viewModel.selectTab(tabId)
                    showTabContent(tabId)
                }
            }

            // select() on the tab that is already selected is reported as a reselect. Handling it
            // the same way still loads content when a rebuild restores the first tab.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tabId = it.tag as String
                    viewModel.selectTab(tabId)
                    showTabContent(tabId)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })

        binding.image2.setOnClickListener {
            // Jumps to the far left. The scroll listener then hides this arrow and shows the other
            // one.
            binding.tabs.setScrollX(0)
        }
        binding.image1.setOnClickListener {
            binding.tabs.setScrollX(getTabScrollRange())
        }
    }

    // --- Tab logic ---

    private fun observeAccountState() = withState(viewModel) { state ->
        with(binding.tabs) {

            // Rebuild tabs from ViewModel
            removeAllTabs()
            // The first tab added to an empty TabLayout is selected automatically, which triggers
            // onTabSelected before the intended selection below is applied.
            state.accountTabs.forEach { info ->
                newTab().apply {
                    setText(getTabTitle(info.tabId))
                    setTag(info.tabId)
                    addTab(this)
                }
            }

            // Restore selection by position
            val index = state.accountTabs.indexOfFirst { it.tabId == state.selectedTab }
            // The index comes from the state snapshot taken before rebuilding. If the selected tab
            // is missing (-1), the dashboard enum ordinal is used as a position. getTabAt returns
            // null when that position is out of range, and then nothing is selected.
            val tab = getTabAt(
                if (index == -1) {
                    OrderTabs.TAB_DASHBOARD.ordinal
                } else {
                    index
                }
            )

            tab?.select()
            // Shows the left arrow once scrolled past 0 and the right arrow until the end. For
            // example, with a range of 320, scrollX 320 hides the right arrow.
            setOnScrollChangeListener { _: View?, counterX: Int, _: Int, _: Int, _: Int ->
                binding.image2.isVisible = counterX > 0
                binding.image1.isVisible = counterX < getTabScrollRange()
            }

            binding.image1.isVisible = state.accountTabs.size >= VISIBLE_TAB_LIMIT
        }
    }

    private fun getTabScrollRange(): Int {
        // Content width minus visible width, for example 1400 − 1080 = 320 px. The result is zero
        // or negative when all tabs fit.
        return binding.tabs.run { getChildAt(0).measuredWidth - measuredWidth }
    }

    /**
     * Mavericks calls this on state changes, and only the cart badge is refreshed here. Tabs are
     * rebuilt by the accountTabs subscription instead.
     */
    override fun invalidate() = withState(viewModel) {
        with(binding.toolbar) toolbar@{
            this@toolbar.cartCount.text = it.cartCount.toString()
        }
    }

    /**
     * An unknown id gives a tab with empty text.
     */
    private fun getTabTitle(tabID: String) = when (tabID) {
        OrderTabs.TAB_DASHBOARD.tabId -> getString(R.string.title_dashboard)
        OrderTabs.TAB_ORDERS.tabId -> getString(R.string.title_orders)
        OrderTabs.TAB_INVOICES.tabId -> getString(R.string.title_invoices)
        OrderTabs.TAB_CREDITS.tabId -> getString(R.string.title_credits)
        OrderTabs.TAB_BILLING.tabId -> getString(R.string.title_billing)
        OrderTabs.TAB_ADDRESS_BOOK.tabId -> getString(R.string.title_address_book)
        OrderTabs.TAB_USERS.tabId -> getString(R.string.title_users)
        else -> ""
    }

    /**
     * Order-only sessions (true or unset) always start on Orders. Otherwise the tab comes from the
     * navigation argument.
     */
    private fun getInitialTab(): String =
        if (UserSession.getOrderOnly() != false) OrderTabs.TAB_ORDERS.tabId
        else tabViewModel.tab

    /**
     * Each selection or reselection makes a new fragment and replaces the container's content. An
     * unknown id leaves the current content in place.
     */
    private fun showTabContent(tabID: String) {
        val fragment = when (tabID) {
            OrderTabs.TAB_DASHBOARD.tabId -> DashboardFragment.newInstance()
            OrderTabs.TAB_ORDERS.tabId -> OrdersListFragment.newInstance()
            OrderTabs.TAB_INVOICES.tabId -> InvoicesListFragment.newInstance()
            OrderTabs.TAB_CREDITS.tabId -> CreditsListFragment.newInstance()
            OrderTabs.TAB_BILLING.tabId -> BillingListFragment.newInstance()
            OrderTabs.TAB_ADDRESS_BOOK.tabId -> AddressBookFragment.newInstance()
            OrderTabs.TAB_USERS.tabId -> UsersFragment()
            else -> null  // Return null for unhandled tabs
        }

        fragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.tab_fragment_container, it)
                .commit()
        }
    }

    private fun launchDialer(phoneNumber: String, activity: FragmentActivity) {
        activity.startActivity(FileIntentUtils.dialIntent(phoneNumber))
    }

    /**
     * Does nothing when detached. The dialer opens only through the callback given to the confirm
     * dialog.
     */
    private fun showPhoneDialog(phoneNumber: String) {
        activity?.let {
            val message = getString(R.string.account_phone_dialog_description, phoneNumber)

            AlertDialogs.showConfirmDialogText(
                it,
                message,
                getString(R.string.account_no),
                getString(R.string.account_yes),
                { launchDialer(phoneNumber, it) }
            )
        }
    }

    private fun showMoreOptions() {
        val fbind = BottomSheetBinding.inflate(layoutInflater)
        // Null when detached, and then no sheet is shown.
        val sheetDialog = activity?.let { hostActivity -> BottomSheetDialog(hostActivity, R.style.BottomSheetTheme) }

        sheetDialog?.apply toBottomSheet@{
            setContentView(fbind.root)

            fbind.actionButton.setOnClickListener {
                // Dismisses before navigating so the sheet does not stay open over the settings
                // screen.
                this@toBottomSheet.dismiss()
                NavHostFragment.findNavController(this@AccountFragment).navigate(R.id.settingsFragment)
            }
            fbind.cancelButton.setOnClickListener {
                this@toBottomSheet.dismiss()
            }

            setCanceledOnTouchOutside(true)
            show()
        }
    }
}
