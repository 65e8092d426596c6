/*
 * Shows a notification-settings screen driven by a Mavericks view model. Switch clicks are sent to
 * the view model, and invalidate redraws the switches and the spinner-or-content choice from
 * state. onCreate subscribes to navigation events and three request fields in state, and reacts
 * with dialogs, toasts, a shared loading dialog or an app restart. onViewCreated loads settings,
 * hides the first section for logged-out users, wires the switches and asks for notification
 * permission when the system has notifications turned off. The seventh switch skips the view model
 * and calls the repository directly.
 */
package com.elteren.teldevik.ui.notification_settings

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.teldevik.core.entities.PushNotificationSettingsType
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.settings.contact_details.UpdateAccountException
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NotificationsSettingsBinding
import app.binding.TextRowBinding2
import events.CreateListResult
import events.RestartApp
import events.SecondActionFailed
import events.ShowFirstDialog
import events.ShowSecondDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.shared.AlertDialogs
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment
import app.shared.SessionManager
import app.ixnoria.IxnoRiaRepository

/**
 * Hilt fills the injected field at attach time, so ixnoRiaRepository is ready before any click
 * handler runs.
 */
@AndroidEntryPoint
class NotificationsSettingsFragment : BaseNotificationsSettingsFragment(), MavericksView {

    /**
     * Only the seventh switch uses this, writing its value without going through view-model state.
     */
    @Inject
    lateinit var ixnoRiaRepository: IxnoRiaRepository

    /**
     * Set in onCreateView, so invalidate, observers and listeners that touch it must run only once
     * the view exists, or lateinit access throws.
     */
    private lateinit var binding: NotificationsSettingsBinding

    /**
     * fragmentViewModel ties the view model to this fragment, so it survives configuration changes
     * with the fragment.
     */
    private val viewModel: NotificationSettingsViewModel by fragmentViewModel()

    /**
     * One instance is shared by all three request observers and the seventh switch, so overlapping
     * requests show and hide the same dialog; the first hideLoading closes it even if another
     * request is still loading.
     */
    private val loadingDialog = LoadingDialogFragment.newInstance()

    /**
     * Reuses the three text views of TextRowBinding2 as title, dismiss button and confirm button;
     * only the confirm view calls into the view model. Runs on the ShowFirstDialog event and does
     * nothing when the fragment has no activity.
     */
    private fun showFirstDialog() {
        activity?.let { activity ->
            val dialog = Dialog(activity)
            // This local binding shadows the fragment's binding field inside the block.
            val binding = TextRowBinding2.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            binding.labelText.text = getString(R.string.cancel_account)
            binding.valueText.text = getString(R.string.maybe_later)
            binding.detailText.text = getString(R.string.cancel_button)

            binding.valueText.setOnClickListener { dialog.dismiss() }
            binding.detailText.setOnClickListener {
                dialog.dismiss()
                viewModel.confirmFirstAction()
            }
            dialog.show()
        }
    }

    /**
     * Same layout and wiring as the first dialog, with a different title, and it confirms the
     * second action instead.
     */
    private fun showSecondDialog() {
        activity?.let { activity ->
            val dialog = Dialog(activity)
            val binding = TextRowBinding2.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            binding.labelText.text = getString(R.string.reinstate_account)
            binding.valueText.text = getString(R.string.maybe_later)
            binding.detailText.text = getString(R.string.cancel_button)

            binding.valueText.setOnClickListener { dialog.dismiss() }
            binding.detailText.setOnClickListener {
                dialog.dismiss()
                viewModel.confirmSecondAction()
            }
            dialog.show()
        }
    }

    /**
     * Keeps exactly one of the progress indicator and the scroll content visible.
     */
    private fun showContent(isContentVisible: Boolean) {
        if (isContentVisible) {
            binding.progress.isVisible = false
            binding.scroll.isVisible = true
        } else {
            binding.scroll.isVisible = false
            binding.progress.isVisible = true
        }
    }

    /**
     * The Settings button sends the user to this app's system notification page, where
     * notifications can be turned back on.
     */
    private fun showPermissionDialog() {
        activity?.let { activity ->
            AlertDialogs.showAlert(
                activity,
                getString(R.string.please_allow_notifications),
                getString(R.string.notifications_not_allowed),
                getString(R.string.settings),
                {
                    // NEW_TASK starts the settings screen in its own task, and EXTRA_APP_PACKAGE
                    // selects this package's page.
                    startActivity(
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    )
                }
            )
        }
    }

    /**
     * A null map leaves every switch unchanged, and a type missing from the map keeps its switch's
     * current state.
     */
    private fun updateStates(states: Map<PushNotificationSettingsType, Boolean>?) {
        states?.forEach { (type, enabled) ->
            when (type) {
                PushNotificationSettingsType.ORDER_UPDATES -> binding.optionFive.isChecked = enabled
                PushNotificationSettingsType.ACCOUNT_DUE -> binding.optionOne.isChecked = enabled
                PushNotificationSettingsType.NEW_PRODUCTS -> binding.optionThree.isChecked = enabled
                PushNotificationSettingsType.PROMOTIONS -> binding.optionSix.isChecked = enabled
                PushNotificationSettingsType.TELDEVIK_NEWS -> binding.optionFour.isChecked = enabled
                PushNotificationSettingsType.STOCK_SHARING_NEW_POSTS -> binding.optionSeven.isChecked =
                    enabled

                // CART_ITEMS and OTHERS have no switch here and are listed only so the when covers
                // every enum value.
                PushNotificationSettingsType.CART_ITEMS,
                PushNotificationSettingsType.OTHERS -> {
                }
            }
        }
    }

    /**
     * Runs on each state change; a null optionTwoEnabled, optionEightEnabled or ixnoRiaVisible
     * shows as off or hidden.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.optionTwo.isChecked = state.optionTwoEnabled ?: false
        binding.optionEight.isChecked = state.optionEightEnabled ?: false
        binding.llIxnoRia.isVisible = state.ixnoRiaVisible ?: false

        // Push switches are refreshed only on Success; on Fail the content is shown with the
        // switches left as they were.
        when (state.preferencesRequest) {
            is Uninitialized, is Loading -> showContent(false)
            is Success -> {
                showContent(true)
                updateStates(state.pushNotificationStates)
            }

            is Fail -> showContent(true)
        }
    }

    /**
     * Subscriptions are made here, before the view exists, and each callback uses binding only
     * indirectly through the dialogs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.observeLifecycle(this.lifecycle)
        // uniqueOnly skips repeats of the same value; clearing the event to null afterwards lets a
        // second identical event fire, for example ShowFirstDialog, then null, then
        // ShowFirstDialog again.
        viewModel.onEach(NotificationsSettingsState::navigationEvents, uniqueOnly()) { event ->
            when (event) {
                ShowFirstDialog -> showFirstDialog()
                // Shows the same failed_to_cancel message as SecondActionFailed.
                CreateListResult -> Toast.makeText(
                    activity,
                    getString(R.string.failed_to_cancel),
                    Toast.LENGTH_SHORT
                ).show()

                ShowSecondDialog -> showSecondDialog()
                SecondActionFailed -> Toast.makeText(
                    activity,
                    getString(R.string.failed_to_cancel),
                    Toast.LENGTH_SHORT
                ).show()

                // Starts the restart intent first, then finishes the current activity so it does
                // not stay on the back stack.
                RestartApp -> {
                    val intent = FileIntentUtils.buildRestartIntent(requireActivity())
                    startActivity(intent)
                    requireActivity().finish()
                }

                // Null is the cleared state; the also block still calls clearNavigationEvent for
                // it.
                null -> Unit
            }.also {
                viewModel.clearNavigationEvent()
            }
        }

        // Non-push saves: on failure the toast shows the errorMessage of an UpdateAccountException
        // and a generic message for any other error.
        viewModel.onEach(
            NotificationsSettingsState::saveNonPushPreferencesRequest,
            uniqueOnly()
        ) { request ->
            when (request) {
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> {
                    loadingDialog.hideLoading()
                    Toast.makeText(activity, R.string.changes_saved, Toast.LENGTH_SHORT).show()
                }

                is Fail -> {
                    loadingDialog.hideLoading()
                    val exception = request.error
                    if (exception is UpdateAccountException) {
                        Toast.makeText(activity, exception.errorMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            activity,
                            R.string.something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                else -> Unit
            }
        }

        // Push saves follow the same flow but always show the generic message on failure.
        viewModel.onEach(NotificationsSettingsState::savePushPreferencesRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> {
                    loadingDialog.hideLoading()
                    Toast.makeText(activity, R.string.changes_saved, Toast.LENGTH_SHORT).show()
                }

                is Fail -> {
                    loadingDialog.hideLoading()
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT)
                        .show()
                }

                else -> Unit
            }
        }

        // A session failure caused by IllegalStateException only hides the loading dialog and
        // shows no toast.
        viewModel.onEach(NotificationsSettingsState::sessionRequest, uniqueOnly()) { request ->
            when (request) {
                is Fail -> {
                    loadingDialog.hideLoading()
                    if (request.error !is IllegalStateException) {
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> loadingDialog.hideLoading()
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = NotificationsSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Settings are reloaded each time the view is created, such as on return from the back
        // stack.
        viewModel.loadSettings()

        // Having no auth token counts as logged out, which hides the first section.
        val isUserLoggedOut = !SessionManager.hasAuthToken()
        binding.firstSection.isVisible = !isUserLoggedOut

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Each listener passes the switch's isChecked value, read at click time, to the view
        // model.
        binding.optionTwo.setOnClickListener {
            viewModel.setOptionTwoEnabled(binding.optionTwo.isChecked)
        }

        binding.optionEight.setOnClickListener {
            viewModel.setOptionEightEnabled(binding.optionEight.isChecked)
        }

        // The switch-to-type pairs here must match those in updateStates, or saved values would
        // show on the wrong switch.
        binding.optionFive.setOnClickListener {
            viewModel.setPushNotificationEnabled(
                PushNotificationSettingsType.ORDER_UPDATES,
                binding.optionFive.isChecked
            )
        }

        binding.optionOne.setOnClickListener {
            viewModel.setPushNotificationEnabled(
                PushNotificationSettingsType.ACCOUNT_DUE,
                binding.optionOne.isChecked
            )
        }

        binding.optionThree.setOnClickListener {
            viewModel.setPushNotificationEnabled(
                PushNotificationSettingsType.NEW_PRODUCTS,
                binding.optionThree.isChecked
            )
        }

        binding.optionSix.setOnClickListener {
            viewModel.setPushNotificationEnabled(
                PushNotificationSettingsType.PROMOTIONS,
                binding.optionSix.isChecked
            )
        }

        binding.optionFour.setOnClickListener {
            viewModel.setPushNotificationEnabled(
                PushNotificationSettingsType.TELDEVIK_NEWS,
                binding.optionFour.isChecked
            )
        }

        // The result is not written into view-model state, so after a failure the switch keeps the
        // value the user picked until updateStates sets STOCK_SHARING_NEW_POSTS again.
        binding.optionSeven.setOnClickListener {
            lifecycleScope.launch {
                runCatching {
                    // showLoading is inside runCatching, so an exception from it also goes to
                    // onFailure.
                    loadingDialog.showLoading(childFragmentManager)
                    ixnoRiaRepository.updateSellerOpt(binding.optionSeven.isChecked)
                }.onSuccess {
                    loadingDialog.hideLoading()
                    Toast.makeText(activity, R.string.changes_saved, Toast.LENGTH_SHORT).show()
                }.onFailure {
                    loadingDialog.hideLoading()
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        // Checked on every onViewCreated, so the prompt appears again each time while
        // notifications stay off at the system level.
        activity?.let {
            if (!NotificationManagerCompat.from(it).areNotificationsEnabled()) {
                showPermissionDialog()
            }
        }
    }
}
