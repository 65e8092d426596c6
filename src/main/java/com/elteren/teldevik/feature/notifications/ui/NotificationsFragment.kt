/*
 * Shows the notifications list as a Compose screen inside a fragment and turns taps into
 * navigation. The screen gets its view model and three callbacks: back pops the navigation stack,
 * settings opens the settings destination, and a tapped notification is sorted by category and
 * routed to the matching FeatureNavigator call.
 */
package com.elteren.teldevik.feature.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.notification.pages.Notification
import com.elteren.teldevik.R
import app.notifications.ui.NotificationsScreen
import app.notifications.ui.NotificationsViewModel
import com.elteren.teldevik.feature.notifications.model.NotificationCategory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.FeatureNavigator
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class NotificationsFragment : NotificationsFragmentBase() {
    /**
     * Set by Hilt field injection; reading it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * Scoped to this fragment, so screen state outlives view recreation such as rotation.
     */
    private val viewModel: NotificationsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view rather than the fragment itself,
            // since the view can be destroyed and rebuilt while the fragment stays on the back
            // stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                TeldevikTheme {
                    NotificationsScreen(
                        viewModel = viewModel,
                        onNavigationIconClick = { findNavController().popBackStack() },
                        onClickSettings = { findNavController().navigate(R.id.notificationSettingsFragment) },
                        onNotificationClicked = ::onNotificationClicked,
                    )
                }
            }
        }
    }

    private fun onNotificationClicked(notification: Notification) {
        // Worked out once before the branch; a null documentCode becomes an empty string, and
        // branches that take no code ignore it.
        val code = notification.documentCode ?: ""
        // Notifications of an unknown type are ignored.
        when (NotificationCategory.fromNotificationType(notification.notificationType)) {
            NotificationCategory.ORDER -> featureNavigator.openOrder(requireContext(), code)
            NotificationCategory.INVOICE -> featureNavigator.openInvoice(requireContext(), code)
            NotificationCategory.PAYMENT -> featureNavigator.openReceipt(requireContext(), code)
            NotificationCategory.PRODUCT -> featureNavigator.navigateToItemDetails(code)
            NotificationCategory.CHECKOUT -> featureNavigator.openCheckout()
            NotificationCategory.CART -> featureNavigator.navigateToCart()
            NotificationCategory.CATEGORY -> featureNavigator.navigateToCategory(code)
            NotificationCategory.ACCOUNT -> featureNavigator.navigateToAccount()
            NotificationCategory.HUB -> featureNavigator.openHub()
            NotificationCategory.SPECIALS -> featureNavigator.openSpecials()
            NotificationCategory.WRAPPED -> featureNavigator.openWrapped()
            // These three categories share one handler that passes the document code to openLink
            // as the link.
            NotificationCategory.GENERAL,
            NotificationCategory.TOPIC,
            NotificationCategory.OTHERS, ->
                featureNavigator.openLink(code, requireContext())
            null -> Unit
        }
    }
}
