/*
 * Shows the settings screen as a Mavericks view. Click handlers either navigate, to nav-graph
 * destinations or to content topics through featureNavigator, or hand off to SettingsViewModel.
 * invalidate() copies SettingsState back onto the checkboxes, the version text and the business
 * rows. Three onEach subscriptions set up in onCreate drive the dialogs: the event field opens the
 * logout, refresh and message dialogs, and the two request fields show and hide a shared progress
 * dialog. A successful logoutRequest whose Result is true clears notifications, session, stored
 * data and topic subscriptions, then restarts at SplashActivity in a fresh task.
 */
package com.elteren.teldevik.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.network.response.SimpleResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.splash.SplashActivity
import content.ContentTopic
import app.binding.CardSettingsBinding
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import navigation.FeatureNavigator
import notifications.TopicSubscriptions
import app.shared.LoadingDialogFragment
import app.shared.NavigationHelper
import app.shared.UserSession
import app.shared.showErrorSnackbar
import app.shared.showSnackbar

class SettingsFragment : BaseSettingsFragment(), MavericksView {

    /**
     * Assigned in onCreateView. bindState and the click wiring read it, so touching it before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardSettingsBinding

    /**
     * Not set in this class. It must be assigned before performLogout runs, because clearData is
     * called on it there.
     */
    lateinit var commonDataStore: CommonDataStore

    /**
     * Used by openPolicy for every content-topic row, so it must be assigned before any of those
     * rows is clicked.
     */
    lateinit var featureNavigator: FeatureNavigator
    private val viewModel: SettingsViewModel by fragmentViewModel()
    /**
     * One LoadingDialogFragment is shared by the logout and delete-account subscriptions. Either
     * request's Loading shows it, and its Success or Fail hides it.
     */
    private val progressDialog = LoadingDialogFragment.newInstance()

    // textView6's row: its event (ErrorAction) asks to log out. The customer-mode card opens its own screen.
    private fun onCustomerModeClicked(view: View) = viewModel.clearSelectedOption()

    /**
     * Each of these row handlers navigates to a nav-graph destination with no arguments and with
     * the slide animations from NavigationHelper. The View parameter only matches the
     * click-listener signature.
     */
    private fun openCustomerModeSettings(view: View) = findNavController().navigate(
        R.id.customerModeSettingsFragment,
        null,
        NavigationHelper.slideAnimations()
    )

    private fun openAccountSettings(view: View) = findNavController().navigate(
        R.id.accountSettingsFragment,
        null,
        NavigationHelper.slideAnimations()
    )

    private fun openProfile(view: View) = findNavController().navigate(
        R.id.profileFragment,
        null,
        NavigationHelper.slideAnimations()
    )

    private fun openNotifications(view: View) = findNavController().navigate(
        R.id.notificationSettingsFragment,
        null,
        NavigationHelper.slideAnimations()
    )

    private fun openBusinessDetails(view: View) = findNavController().navigate(
        R.id.businessDetailsFragment,
        null,
        NavigationHelper.slideAnimations()
    )

    /**
     * Content rows pass a topic and a localized title to openPolicy. The title is resolved at
     * click time, so it follows the current locale.
     */
    private fun openTermsAndConditions(view: View) = openPolicy(
        ContentTopic.TERMS_AND_CONDITIONS,
        getString(R.string.txt_tc)
    )

    private fun openPrivacyPolicy(view: View) = openPolicy(
        ContentTopic.PRIVACY_POLICY,
        getString(R.string.txt_privacy_policy)
    )

    private fun openShippingPolicy(view: View) = openPolicy(
        ContentTopic.SHIPPING_AND_RETURNS_POLICY,
        getString(R.string.txt_shipping_policy)
    )

    private fun openAboutUs(view: View) = openPolicy(ContentTopic.ABOUT_US, getString(R.string.txt_about_us))

    private fun openWarranty(view: View) = openPolicy(ContentTopic.WARRANTY, getString(R.string.txt_warranty))

    /**
     * featureNavigator receives the topic's topicName string, not the enum itself, together with
     * the screen title.
     */
    private fun openPolicy(topic: ContentTopic, title: String) {
        featureNavigator.navigateToTopic(topic.topicName, title)
    }

    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    private fun openNotificationSettings(view: View) = findNavController().navigate(
        R.id.notificationsFragment,
        null,
        NavigationHelper.slideAnimations()
    )

    /**
     * The view model is told about the click before the contact topic opens.
     */
    private fun openContactUs(view: View) {
        viewModel.onContactUsClicked()
        openPolicy(ContentTopic.CONTACT_US, getString(R.string.txt_contact_us))
    }

    /**
     * Nothing happens unless the dialog's confirm callback runs, and that callback only reaches
     * viewModel.refreshAccount through confirmDeleteAccount.
     */
    private fun onDeleteAccountClicked(view: View) {
        DialogHelper.showDeleteAccountDialog(requireActivity()) { confirmDeleteAccount() }
    }

    private fun confirmDeleteAccount() {
        viewModel.refreshAccount()
    }

    private fun performLogout() {
        // Runs only while the fragment is attached. With no activity the whole logout is skipped,
        // including the navigation to splash.
        activity?.let { activity ->
            (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

            UserSession.clearAll()
            // clearData is suspending, so it is launched in lifecycleScope rather than awaited.
            // The steps after it do not wait for it to finish.
            lifecycleScope.launch { commonDataStore.clearData() }
            NetworkRequest.invalidate()

            TopicSubscriptions.unsubscribeFromNews()
            TopicSubscriptions.unsubscribeFromPromotions()
            // Navigation comes last, so every clearing step above has at least been started before
            // the task is replaced.
            navigateToSplash()
        }
    }

    private fun navigateToSplash() {
        val intent = Intent(activity, SplashActivity::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK. Combined, they remove every
            // activity of the current task, so Back cannot return to settings after logout.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * The checkbox has already flipped when the click fires, so isChecked is the new value. It
     * goes to setCustomerMode, and the snackbar text is chosen from it: checked gives
     * txt_notification_enabled, unchecked gives txt_notification_disabled.
     */
    private fun onNotificationToggled(settingsBinding: CardSettingsBinding, view: View) {
        val enabled = settingsBinding.checkBoxFirst.isChecked
        viewModel.setCustomerMode(enabled)

        val messageResId = if (enabled) R.string.txt_notification_enabled else R.string.txt_notification_disabled
        requireContext().showSnackbar(getString(messageResId), settingsBinding.root)
    }

    private fun onCustomerModeToggled(settingsBinding: CardSettingsBinding, view: View) {
        viewModel.onHiddenPriceToggled(settingsBinding.checkBoxSecond.isChecked)
    }

    /**
     * Mavericks calls this when state changes. withState reads the current state synchronously,
     * and the whole screen is rebound each time.
     */
    override fun invalidate() {
        withState(viewModel) { bindState(it) }
    }

    private fun bindState(state: SettingsState) {
        // Setting isChecked in code does not fire the click listeners, so rebinding cannot send
        // the value back to the view model.
        binding.checkBoxFirst.isChecked = state.customerModeOn
        binding.checkBoxSecond.isChecked = state.isPriceHidden

        binding.textView11.text = state.appNameAndVersion

        // When isOrderOnly is true all four business views are hidden; when it is false all four
        // are shown.
        binding.tvYourBusinessHeading.isVisible = state.isOrderOnly.not()
        binding.sYourBusinessHeading.isVisible = state.isOrderOnly.not()
        binding.tvUpdateBusinessDetails.isVisible = state.isOrderOnly.not()
        binding.sUpdateBusinessDetails.isVisible = state.isOrderOnly.not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the fragment's lifecycle, not a view lifecycle, because this runs before any view
        // exists.
        viewModel.showSurvey(lifecycle)

        // uniqueOnly() delivers a given value once per subscription, so an event that has already
        // been handled is not replayed.
        viewModel.onEach(SettingsState::event, uniqueOnly()) {
            when (it) {
                is SettingsAction.ErrorAction -> handleLogoutRequest()
                is SettingsAction.LoadingAction -> {
                    // Confirming the refresh dialog calls refreshAccount, the same call the
                    // delete-account confirmation makes.
                    DialogHelper.showRefreshDialog(requireActivity()) {
                        viewModel.refreshAccount()
                    }
                }

                is SettingsAction.SuccessAction -> {
                    DialogHelper.showMessageDialog(requireActivity())
                }

                // A null event means nothing is pending, so there is nothing to show.
                null -> {}
            }
        }

        // logoutRequest is an Async. Loading shows the shared progress dialog. Success hides it
        // and passes the response's Result flag on. Fail hides it and shows a short toast.
        viewModel.onEach(SettingsState::logoutRequest, uniqueOnly()) {
            if (it is Loading) {
                progressDialog.showLoading(childFragmentManager)
            } else if (it is Success) {
                progressDialog.hideLoading()
                // Invoking the Success returns its SimpleResponse value.
                val response: SimpleResponse = it()
                handleDeleteAccountResult(response.Result)
            } else if (it is Fail) {
                progressDialog.hideLoading()
                Toast.makeText(activity, getString(R.string.txt_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }

        // Only the progress dialog reacts to this request. Its result value is never read here.
        viewModel.onEach(SettingsState::deleteAccountRequest, uniqueOnly()) {
            if (it is Loading) {
                progressDialog.showLoading(childFragmentManager)
            } else if (it is Success) {
                progressDialog.hideLoading()
            } else if (it is Fail) {
                progressDialog.hideLoading()
            }
        }
    }

    /**
     * A true result leads to performLogout. A false result keeps the user signed in and shows an
     * error snackbar on the binding root.
     */
    private fun handleDeleteAccountResult(result: Boolean) {
        if (result) {
            performLogout()
        } else {
            requireContext().showErrorSnackbar(R.string.txt_went_wrong, binding.root)
        }
    }

    private fun handleLogoutRequest() {
        // The event is cleared at once; the server logout runs only when the user confirms.
        viewModel.clearDialogState()
        DialogHelper.showLogoutDialog(requireActivity()) { viewModel.logoutUser() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls run on every view creation, so coming back to this screen from the back stack
        // repeats them.
        viewModel.trackSettingsView()
        viewModel.loadNotificationSetting()

        binding.toolbar.setNavigationOnClickListener(::navigateUp)
        binding.textView14.setOnClickListener(::openNotificationSettings)
        binding.textView8.setOnClickListener(::openProfile)
        binding.textView7.setOnClickListener(::openNotifications)
        binding.tvUpdateBusinessDetails.setOnClickListener(::openBusinessDetails)
        binding.textView12.setOnClickListener(::openTermsAndConditions)
        binding.textView9.setOnClickListener(::openPrivacyPolicy)
        binding.textView10.setOnClickListener(::openShippingPolicy)
        binding.textView1.setOnClickListener(::openAboutUs)
        binding.textView15.setOnClickListener(::openWarranty)
        binding.textView3.setOnClickListener(::openContactUs)
        binding.tvDeleteAccount.setOnClickListener(::onDeleteAccountClicked)

        binding.textView6.setOnClickListener(::onCustomerModeClicked)

        // isFeatureEnabled is read twice, and exactly one of the two cards is visible: true shows
        // cvCustomerMode and hides cvCustomerModeOld, and false does the reverse.
        binding.cvCustomerMode.isVisible = viewModel.isFeatureEnabled()
        binding.cvCustomerMode.setOnClickListener(::openCustomerModeSettings)

        binding.cvCustomerModeOld.isVisible = viewModel.isFeatureEnabled().not()


        // Runs after binding was assigned in onCreateView, so it captures the binding of this
        // view.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The listeners keep the binding of the view they were attached to
        val settingsBinding = binding
        settingsBinding.checkBoxFirst.setOnClickListener {
            onNotificationToggled(settingsBinding, it)
        }
        // The account row needs no binding; it is only wired here alongside the checkbox
        // listeners.
        settingsBinding.relativeLayout.setOnClickListener {
            openAccountSettings(it)
        }
        // checkBoxSecond sends its new checked state to onHiddenPriceToggled.
        settingsBinding.checkBoxSecond.setOnClickListener {
            onCustomerModeToggled(settingsBinding, it)
        }
    }
}
