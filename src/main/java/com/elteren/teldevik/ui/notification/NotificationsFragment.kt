/*
 * Shows notifications in a tabbed pager and sends taps on them to other screens. When the view is
 * created, the view model's state builds a NotificationsPagerAdapter, wires its refresh, load and
 * click callbacks back to the view model, and asks the view model to load every tab. On each
 * invalidate, the request and list held for the "new" and "all" tabs decide whether the adapter
 * shows loading, content or empty views. A navigation target set in the state is turned into a nav
 * destination, a details activity or an intent, and the view model is then told it was handled.
 */
package com.elteren.teldevik.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import account.AccountArgs

import analytics.Analytics

import com.google.android.material.tabs.TabLayoutMediator
import com.teldevik.core.entities.AnalyticsScreen
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.details.DetailsArgs
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import com.elteren.teldevik.ui.order_details.OrderDetailsActivity
import com.elteren.teldevik.ui.receipt_details.ReceiptDetailsActivity

import databinding.NotificationsBinding

import g5.a
import g5.a_2
import g5.d0_2
import g5.fragmentViewModel
import g5.j_2
import g5.l_2
import g5.y0_2
import g5.z0_2

import navigation.Links
import navigation.NavigationOptions
import navigation.navigateTo

import x3.y_2

class NotificationsFragment : Fragment(), d0_2 {

    private val viewModel: NotificationsViewModel by fragmentViewModel()
    private lateinit var binding: NotificationsBinding
    /**
     * Replaced each time renderState runs, so the tab updates in invalidate always act on the
     * adapter that was built most recently.
     */
    private lateinit var pagerAdapter: NotificationsPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackScreen(AnalyticsScreen.NOTIFICATIONS)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().c0()
        }

        binding.settingsButton.setOnClickListener {
            findNavController().R(R.id.nav_notification_settings, null, NavigationOptions.defaultOptions())
        }

        // The block receives the current NotificationsState and rebuilds the pager from its tabs.
        a(viewModel) { binding.renderState(it) }

        // Starts one load per tab in the state, so a state with no tabs loads nothing.
        a(viewModel) {
            it.tabs.forEach { tab -> viewModel.loadNotifications(tab) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles navigation events emitted by the view model, then clears them
        viewModel.f(NotificationsState::navigationTarget) {
            // Built for every navigation event but used only by the ACCOUNT branch.
            val startDestinationOptions =
                y_2.a_2().i(R.id.navigation_browse, false).a()

            // A null event or null target falls to the else branch, so nothing opens, but
            // onNavigationHandled still runs after the when.
            when (it?.target as NotificationTarget?) {
                NotificationTarget.ACCOUNT ->
                    findNavController().R(R.id.navigation_account, AccountArgs.Builder().build().toBundle(), startDestinationOptions)
                NotificationTarget.CART ->
                    findNavController().navigateTo(R.id.nav_cart)
                // This branch and the details, product and link branches below cast data to
                // String, so for these targets data must hold a String.
                NotificationTarget.CATEGORY ->
                    findNavController().T(Links.deepLink(it?.data as String))
                NotificationTarget.INVOICE ->
                    activity?.let { a -> InvoiceDetailsActivity.start(a, it?.data as String) }
                NotificationTarget.ORDER ->
                    activity?.let { a -> OrderDetailsActivity.start(a, it?.data as String) }
                NotificationTarget.PAYMENT ->
                    activity?.let { a -> ReceiptDetailsActivity.start(a, it?.data as String) }
                NotificationTarget.PRODUCT ->
                    findNavController().Q(R.id.nav_product_details, DetailsArgs.Builder(it?.data as String, null, null).build().toBundle())
                NotificationTarget.SPECIALS ->
                    findNavController().P(R.id.nav_specials)
                NotificationTarget.GENERAL, NotificationTarget.OTHERS ->
                    activity?.let { a -> startActivity(Links.createIntent(a, it?.data as String)) }
                else -> Unit
            }

            viewModel.onNavigationHandled()
        }
    }

    /**
     * Tabs are matched by the keys "new" and "all". If the state has no tab with a key, find
     * returns null and the null-safe calls skip every adapter update for that tab.
     */
    override fun invalidate() = a(viewModel) {
        updateNewTab(
            it.newNotificationsRequest,
            it.newNotifications,
            it.tabs.find { tab -> tab.key == "new" },
            it.isNewNotificationsEmpty
        )
        updateAllTab(
            it.allNotificationsRequest,
            it.allNotifications,
            it.tabs.find { tab -> tab.key == "all" },
            it.isAllNotificationsEmpty
        )
    }

    private fun updateAllTab(
        request: a_2<List<Notification>>,
        notifications: List<Notification>,
        allTab: NotificationTab?,
        isEmpty: Boolean
    ) {
        when {
            // A z0_2 request leaves the tab as it is.
            request is z0_2 -> Unit
            request is l_2 -> allTab?.let { pagerAdapter.showLoading(it) }
            // The first apply hides loading and sets the list. The second apply then shows or
            // hides the empty view on the same tab, so with isEmpty true and an empty list the
            // empty view ends up visible.
            request is y0_2 -> allTab
                ?.apply {
                    pagerAdapter.hideLoading(this)
                    pagerAdapter.setNotifications(this, notifications)
                }
                ?.apply {
                    if (isEmpty) pagerAdapter.showEmpty(this)
                    else pagerAdapter.hideEmpty(this)
                }
            // A j_2 request only hides loading and keeps the previously set list.
            request is j_2 -> allTab?.let { pagerAdapter.hideLoading(it) }
        }
    }

    private fun updateNewTab(
        request: a_2<List<Notification>>,
        notifications: List<Notification>,
        newTab: NotificationTab?,
        isEmpty: Boolean
    ) {
        when {
            // Follows the same request cases as updateAllTab, but for the tab keyed "new".
            request is z0_2 -> Unit
            request is l_2 -> newTab?.let { pagerAdapter.showLoading(it) }
            request is y0_2 -> newTab
                ?.apply {
                    pagerAdapter.hideLoading(this)
                    pagerAdapter.setNotifications(this, notifications)
                }
                ?.apply {
                    if (isEmpty) pagerAdapter.showEmpty(this)
                    else pagerAdapter.hideEmpty(this)
                }
            request is j_2 -> newTab?.let { pagerAdapter.hideLoading(it) }
        }
    }

    /**
     * Runs for each state passed to it. Every run makes a new adapter, reattaches it to the pager
     * and attaches a new tab mediator.
     */
    private fun NotificationsBinding.renderState(state: NotificationsState) = with(viewPager) {
        // Keeps one page on each side of the visible one attached.
        offscreenPageLimit = 1
        setPageTransformer(::noOpPageTransform)

        pagerAdapter = NotificationsPagerAdapter().apply {
            setTabs(state.tabs)
            // Pull-to-refresh passes true as the extra argument. The load listener leaves that
            // argument out.
            setOnRefreshListener { viewModel.loadNotifications(it, true) }
            setOnLoadListener { viewModel.loadNotifications(it) }
            setOnNotificationClickListener { viewModel.onNotificationClick(it) }
        }
        adapter = pagerAdapter

        // Titles come from each tab's key. "new" and "all" map to string resources, and any other
        // key gets an empty title.
        TabLayoutMediator(tabLayout, this) { tab, position ->
            tab.p(
                when (state.tabs[position].key) {
                    "new" -> getString(R.string.tab_new)
                    "all" -> getString(R.string.tab_all)
                    else -> ""
                }
            )
        }.a()
    }

    companion object {
        /**
         * Leaves each page untouched, so swipes between tabs use no custom transition.
         */
        private fun noOpPageTransform(view: View, offset: Float) = Unit
    }
}
