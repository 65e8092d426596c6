/*
 * Shows the progress of one order as a step timeline, in either a delivery layout or a pickup
 * layout, and lets the user open a tracking link, cancel the order or mark it as received. State
 * comes from a Mavericks view model. onViewCreated resets that state and asks for the order
 * details, and each state change reaches invalidate, which passes the state to applyState.
 * applyState toggles the spinner, the content and the loading dialog, and on success calls
 * bindOrderDetails, which maps the details to a step index and paints every step up to that index.
 * One-shot events in the state are handled in onCreate and then cleared, while click and state
 * handlers live in the companion object and take the fragment as a parameter.
 */
package com.elteren.teldevik.ui.order_tracking

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import databinding.FragmentOrderTrackingBinding
import events.AppEventBus
import events.OrdersChangedEvent
import app.shared.AlertDialogs
import shared.CommonUtils
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment

import com.elteren.teldevik.R
import com.elteren.teldevik.ui.splash.DeepLinkRouter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import java.util.Locale

import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class OrderTrackingFragment : Fragment(), MavericksView {

    companion object {
        /**
         * Bundle key under which newInstance stores the order id and from which orderId reads it
         * back.
         */
        private const val KEY_ORDER_ID = "key_order_id"

        /**
         * Builds the fragment with the order id in its arguments; a null id is stored as is, so
         * orderId then reads null.
         */
        fun newInstance(orderId: String?): OrderTrackingFragment {
            return OrderTrackingFragment().apply {
                arguments = bundleOf(KEY_ORDER_ID to orderId)
            }
        }

        /**
         * Companion members can reach the fragment's private binding, viewModel and loadingDialog
         * because they are declared inside the class, which is why every handler here takes the
         * fragment as its first parameter.
         */
        private fun applyState(
            fragment: OrderTrackingFragment,
            state: OrderTrackingState
        ) {
            // Both Loading and Uninitialized show the spinner and hide the content, so the screen
            // shows progress from before the first load until a result arrives.
            when (state.request) {
                is Loading, Uninitialized -> with(fragment) {
                    binding.layoutLoading.progressBar.visibility = View.VISIBLE
                    binding.layoutContent.visibility = View.GONE
                }
                is Success -> with(fragment) {
                    binding.layoutLoading.progressBar.visibility = View.GONE
                    binding.layoutContent.visibility = View.VISIBLE
                    // A successful request with null details shows the content area without
                    // binding anything into it.
                    state.orderDetails?.let {
                        bindOrderDetails(it)
                    }
                }
                is Fail -> with(fragment) {
                    binding.layoutLoading.progressBar.visibility = View.GONE
                    binding.layoutContent.visibility = View.VISIBLE
                    Toast.makeText(activity, R.string.errors_generic, Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
            }

            // This is independent of the details request: the mark-as-received call drives a
            // loading dialog that is shown while it runs and hidden on either success or failure.
            when (state.markAsReceivedRequest) {
                is Loading -> {
                    fragment.loadingDialog.showLoading(
                        fragment.childFragmentManager
                    )
                }
                is Success -> fragment.loadingDialog.hideLoading()
                is Fail -> fragment.loadingDialog.hideLoading()
                Uninitialized -> {
                    // nothing to show yet
                }
            }
        }

        /**
         * Toolbar back navigation finishes the whole hosting activity.
         */
        private fun onBackClicked(fragment: OrderTrackingFragment, view: View) {
            fragment.activity?.finish()
        }

        /**
         * Only the keep-shopping item acts: it starts the home intent and finishes this activity.
         * The method returns false in every case.
         */
        private fun onMenuItemClicked(fragment: OrderTrackingFragment, item: MenuItem): Boolean {
            if (item.itemId == R.id.action_keep_shopping) {
                fragment.activity?.startActivity(
                    FileIntentUtils.homeIntent(fragment.requireContext())
                )
                fragment.activity?.finish()
            }
            return false
        }

        /**
         * Asks for confirmation before cancelling; the lambda handed to the dialog is what calls
         * confirmCancelOrder. Nothing happens if the fragment is no longer attached to an
         * activity.
         */
        private fun onCancelOrderClicked(fragment: OrderTrackingFragment, view: View) {
            fragment.activity?.let { activity ->
                AlertDialogs.showConfirmDialogText(
                    activity,
                    fragment.getString(R.string.cancel_order),
                    fragment.getString(R.string.no),
                    fragment.getString(R.string.common_yes),
                    {
                        confirmCancelOrder(fragment)
                    }
                )
            }
        }

        /**
         * Confirming a cancellation cancels the order on the view model.
         */
        private fun confirmCancelOrder(fragment: OrderTrackingFragment) {
            fragment.viewModel.cancelOrder()
        }

        /**
         * Reads the current state synchronously through withState and opens its tracking link.
         */
        private fun onTrackingLinkClicked(fragment: OrderTrackingFragment, view: View) {
            withState(fragment.viewModel) {
                openTrackingLink(fragment, it)
            }
        }

        /**
         * Nothing opens when the details are still null.
         */
        private fun openTrackingLink(fragment: OrderTrackingFragment, state: OrderTrackingState) {
            state.orderDetails?.trackingLink?.let {
                DeepLinkRouter.openUrl(it, fragment.requireContext())
            }
        }

        /**
         * Wired to the delivery action button. The lambda passed to the dialog calls
         * confirmReturn, which marks the order as received and so drives markAsReceivedRequest in
         * applyState.
         */
        private fun onReturnClicked(fragment: OrderTrackingFragment, view: View) {
            fragment.activity?.let { activity ->
                AlertDialogs.showConfirmDialogText(
                    activity,
                    fragment.getString(R.string.return_order),
                    fragment.getString(R.string.no),
                    fragment.getString(R.string.order_return_confirmation),
                    {
                        confirmReturn(fragment)
                    }
                )
            }
        }

        /**
         * Confirming a return calls markAsReceived on the view model.
         */
        private fun confirmReturn(fragment: OrderTrackingFragment) {
            fragment.viewModel.markAsReceived()
        }
    }

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentOrderTrackingBinding
    /**
     * Mavericks view model scoped to this fragment.
     */
    private val viewModel: OrderTrackingViewModel by fragmentViewModel()

    /**
     * Created anew in every onCreateView; applyState shows or hides it as markAsReceivedRequest
     * changes.
     */
    private lateinit var loadingDialog: LoadingDialogFragment

    /**
     * Read from the arguments on each access; null when there are no arguments or no id was
     * stored.
     */
    val orderId: String?
        get() = arguments?.getString(KEY_ORDER_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the fragment's lifecycle to the view model before the event subscription below is
        // made.
        viewModel.setLifecycle(lifecycle)

        // Runs whenever the event field of the state changes. ShowMessage shows a snackbar on the
        // current view, and OrderUpdated posts OrdersChangedEvent on AppEventBus for any listeners
        // there.
        viewModel.onEach(OrderTrackingState::event) { event ->
            when (event) {
                is OrderTrackingEvent.ShowMessage -> CommonUtils.showSnackbar(
                    requireActivity(),
                    view,
                    event.message,
                    true
                )
                OrderTrackingEvent.OrderUpdated -> AppEventBus.post(OrdersChangedEvent)
                null -> {}
            }
            // Consume the event so it is not handled again
            viewModel.clearEvent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh loading dialog goes with each new view.
        loadingDialog = LoadingDialogFragment.newInstance()
        binding = FragmentOrderTrackingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the view model state before wiring listeners and requesting the details.
        viewModel.resetState()

        binding.toolbar.setNavigationOnClickListener { onBackClicked(this, it) }
        binding.toolbar.inflateMenu(R.menu.menu_order_tracking)
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClicked(this, it) }
        // Tracking text opens the link, the delivery action button starts the return flow and the
        // pickup action button starts the cancel flow.
        binding.tvTrackOrder.setOnClickListener { onTrackingLinkClicked(this, it) }
        binding.btnDeliveryAction.setOnClickListener { onReturnClicked(this, it) }
        binding.btnPickupAction.setOnClickListener { onCancelOrderClicked(this, it) }

        // Starts the request whose progress applyState follows through state.request.
        viewModel.loadOrderDetails()
    }

    /**
     * Called by Mavericks when the state changes; each call redraws the screen from the current
     * state.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            applyState(this, state)
        }
    }

    /**
     * Converts a server date from the month/day/year 12-hour pattern to day, month name and year,
     * with the time appended unless hideTime is true. A null date gives an empty string without
     * calling the converter.
     */
    private fun formatDate(date: String?, hideTime: Boolean = false): String {
        if (date == null) return ""
        return CommonUtils.convertDateFormat(
            date,
            "MM/dd/yyyy hh:mm:ss a",
            if (hideTime) {
                "dd MMMM yyyy"
            } else {
                "dd MMMM yyyy, hh:mm a"
            },
            true
        )
    }

    /**
     * Maps the order to the step index that bindOrderDetails compares against. Checks run top to
     * bottom, so a cancelled order is 1 even when it also has later dates, and delivered wins over
     * any date. Delivery uses 0 to 5; pickup has no on-its-way step, so delivered is 4 there.
     * Example: a delivery order with releasedDate and readyToLeaveOrPickupDate set but a blank
     * onItsWayDate gets 3.
     */
    private fun getStepIndex(orderDetails: OrderTrackingDetails): Int {
        return when (orderDetails.isForDelivery) {
            true -> {
                when {
                    orderDetails.isCancelled -> 1 // Cancelled
                    orderDetails.isDelivered -> 5 // Delivered
                    orderDetails.onItsWayDate.isNotBlank() -> 4 // On Its Way
                    // The ready date may be null, so it is checked with isNullOrBlank; the other
                    // dates are checked with isNotBlank.
                    !orderDetails.readyToLeaveOrPickupDate.isNullOrBlank() -> 3 // Ready to Leave
                    orderDetails.releasedDate.isNotBlank() -> 2 // Processing
                    else -> 0 // Placed
                }
            }
            else -> {
                when {
                    orderDetails.isCancelled -> 1 // Cancelled
                    orderDetails.isDelivered -> 4 // Delivered
                    !orderDetails.readyToLeaveOrPickupDate.isNullOrBlank() -> 3 // Ready for Pickup
                    orderDetails.releasedDate.isNotBlank() -> 2 // Processing
                    else -> 0 // Placed
                }
            }
        }
    }

    /**
     * Tells whether a delivered time falls between 06:00 and 17:59 on the device clock. An empty
     * string counts as not daytime, so callers then show the date without a time.
     */
    private fun isDaytime(date: String): Boolean {
        if (date.isEmpty()) return false

        // Dates arrive in UTC; the hour is checked in the device's time zone
        val hour = DateTimeFormat
            .forPattern("MM/dd/yyyy hh:mm:ss a")
            .withLocale(Locale.US)
            .withZoneUTC()
            .parseDateTime(date)
            .withZone(DateTimeZone.getDefault())
            .hourOfDay

        // Example: 15:30 UTC on a device set to UTC+2 gives hour 17 and counts as daytime, while
        // 16:30 UTC gives 18 and does not. A string that does not match the pattern makes
        // parseDateTime throw.
        return hour in 6..17
    }

    /**
     * Paints the screen from the details. Each step block runs once stepIndex has reached it, so
     * reaching step 4 also paints steps 0 to 3, and the connectors between reached steps turn
     * blue. The blocks only set views for reached steps and leave the views of unreached steps
     * untouched.
     */
    private fun bindOrderDetails(orderDetails: OrderTrackingDetails) {
        binding.tvOrderNumber.text = orderDetails.salesOrderCode

        // A blank tracking link gets the disabled icon and the glacier text color; any other link
        // gets the normal icon and the primary color.
        if (orderDetails.trackingLink.isBlank()) {
            binding.tvTrackOrder.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_tracking_button_disabled,
                    activity?.theme
                ),
                null,
                null,
                null
            )
            binding.tvTrackOrder.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.glacier,
                    activity?.theme
                )
            )
        } else {
            binding.tvTrackOrder.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_tracking_button,
                    activity?.theme
                ),
                null,
                null,
                null
            )
            binding.tvTrackOrder.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorPrimary,
                    activity?.theme
                )
            )
        }

        val stepIndex = getStepIndex(orderDetails)
        if (orderDetails.isForDelivery) {
            // = = = Delivery UI = =
            binding.layoutDelivery.visibility = View.VISIBLE
            binding.layoutPickup.visibility = View.GONE

            // A blank courier or tracking number falls back to the not-available string.
            binding.tvCourier.text = if (orderDetails.courier.isBlank()) {
                getString(R.string.order_tracking_na)
            } else {
                orderDetails.courier
            }

            binding.tvTrackingNumber.text = if (orderDetails.trackingNumber.isBlank()) {
                getString(R.string.order_tracking_na)
            } else {
                orderDetails.trackingNumber
            }

            // Title and ETA start out as the delivery date label and the ETA message; the
            // delivered block below replaces both.
            binding.tvDeliveryTitle.text = getString(R.string.delivery_date)
            binding.tvDeliveryAddress.text = orderDetails.deliveryAddress
            binding.tvEtaMessage.text = orderDetails.etaMessage

            // This always holds, because getStepIndex returns 0 or more, so the placed step is
            // drawn for every order, cancelled ones included.
            if (stepIndex >= 0) {
                // Placed

                binding.ivPlacedStep.setImageResource(R.drawable.ic_check_small)
                binding.tvPlacedTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )

                binding.tvPlacedSubtitle.text = orderDetails.placedOrder
                binding.tvPlacedDate.text = formatDate(orderDetails.placedDate)
                binding.tvPlacedSubtitle.visibility = View.VISIBLE
                binding.tvPlacedDate.visibility = View.VISIBLE
            }

            // Cancelled hides the regular step group and shows the cancelled row linked from the
            // placed step. Since 1 is below 2, none of the later blocks run.
            if (stepIndex == 1) {
                // Cancelled

                binding.grpDeliverySteps.isVisible = false
                binding.rlCancelled.isVisible = true
                binding.connectorStep1ToCancelled.isVisible = true
                binding.tvCancelledTitle.text = orderDetails.cancelledOrder.orEmpty()
                binding.tvCancelledDate.text = formatDate(orderDetails.cancelledDate)
            }

            if (stepIndex >= 2) {
                // Processing

                binding.connectorStep1To2.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )
                binding.ivProcessingStep.setImageResource(R.drawable.ic_check_small)
                binding.tvProcessingTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )

                binding.ivProcessingStep.visibility = View.VISIBLE
                binding.tvProcessingLocation.text = orderDetails.sourceLocation
                binding.tvProcessingDate.text = formatDate(orderDetails.releasedDate)
                binding.tvProcessingLocation.visibility = View.VISIBLE
                binding.tvProcessingDate.visibility = View.VISIBLE
            }

            // Ready to leave shows the same sourceLocation as processing, with the ready date
            // under it.
            if (stepIndex >= 3) {
                // Ready to Leave

                binding.connectorStep2To3.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )
                binding.ivReadyToLeaveStep.setImageResource(R.drawable.ic_check_small)
                binding.tvReadyToLeaveTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )

                binding.tvReadyToLeaveLocation.text = orderDetails.sourceLocation
                binding.tvReadyToLeaveDate.text = formatDate(orderDetails.readyToLeaveOrPickupDate)
                binding.tvReadyToLeaveLocation.visibility = View.VISIBLE
                binding.tvReadyToLeaveDate.visibility = View.VISIBLE
            }

            if (stepIndex >= 4) {
                // On Its Way

                binding.connectorStep3To4.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )
                binding.ivOnItsWayStep.setImageResource(R.drawable.ic_check_small)
                binding.tvOnItsWayTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )

                binding.tvOnItsWayCourier.text = if (orderDetails.courier.isBlank()) {
                    getString(R.string.order_tracking_na)
                } else {
                    orderDetails.courier
                }
                binding.tvOnItsWayDate.text = formatDate(orderDetails.onItsWayDate)
                binding.tvOnItsWayCourier.visibility = View.VISIBLE
                binding.tvOnItsWayDate.visibility = View.VISIBLE
                // The delivery action, which opens the return dialog, appears once the order is on
                // its way and is hidden again by the delivered block.
                binding.btnDeliveryAction.visibility = View.VISIBLE
            }

            // Delivered switches the status block to the success background with white text and
            // the large check icon.
            if (stepIndex >= 5) {
                // Delivered

                binding.connectorStep4To5.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )
                binding.rlDeliveryStatus.visibility = View.VISIBLE
                binding.rlDeliveryStatus.setBackgroundResource(R.drawable.bg_success)
                binding.ivDeliveredStep.setImageResource(R.drawable.ic_check_5)
                binding.tvDeliveryTitle.text = getString(R.string.delivered_block_title)
                binding.tvDeliveryTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        activity?.theme
                    )
                )
                binding.tvDeliveryAddress.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        activity?.theme
                    )
                )
                binding.tvEtaMessage.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        activity?.theme
                    )
                )
                // The manual label shows only for a delivered order flagged isManual.
                binding.tvDeliveryManual.visibility = if (orderDetails.isManual) View.VISIBLE else View.GONE

                binding.btnDeliveryAction.visibility = View.GONE

                // The delivered date replaces the ETA text, and outside daytime hours only the
                // date is shown. Example: a delivery at 20:00 local time gives hideTime true and a
                // date with no time.
                val hideTime = !isDaytime(orderDetails.deliveredDate)
                binding.tvEtaMessage.text = formatDate(
                    orderDetails.deliveredDate,
                    hideTime
                )
            }
        } else {
            // = = = Pickup UI = =
            binding.layoutDelivery.visibility = View.GONE
            binding.layoutPickup.visibility = View.VISIBLE

            // Pickup starts with the ready-to-collect title and keeps the date hidden until the
            // ready step.
            binding.tvPickupTitle.text = getString(R.string.order_tracking_ready_to_collect)
            binding.tvPickupLocation.text = orderDetails.sourceLocation
            binding.tvPickupDate.visibility = View.GONE

            if (stepIndex >= 0) {
                // Placed

                binding.ivPickupPlacedStep.setImageResource(R.drawable.ic_check_small)
                binding.tvPickupPlacedTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )

                binding.tvPickupPlacedSubtitle.text = orderDetails.placedOrder
                binding.tvPickupPlacedDate.text = formatDate(orderDetails.placedDate)
                binding.tvPickupPlacedSubtitle.visibility = View.VISIBLE
                binding.tvPickupPlacedDate.visibility = View.VISIBLE
            }

            // As in delivery, cancelled hides the pickup steps and shows the cancelled row, and
            // the later blocks do not run.
            if (stepIndex == 1) {
                // Cancelled

                binding.grpPickupSteps.isVisible = false
                binding.rlPickupCancelled.isVisible = true
                binding.connectorPickupStep1ToCancelled.isVisible = true
                binding.tvPickupCancelledTitle.text = orderDetails.cancelledOrder.orEmpty()
                binding.tvPickupCancelledDate.text = formatDate(orderDetails.cancelledDate)
            }

            if (stepIndex >= 2) {
                // Processing

                binding.connectorPickupStep1To2.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )
                binding.ivPickupProcessingStep.setImageResource(R.drawable.ic_check_small)
                binding.tvPickupProcessingTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )

                binding.ivPickupProcessingStep.visibility = View.VISIBLE
                binding.tvPickupProcessingLocation.text = orderDetails.sourceLocation
                binding.tvPickupProcessingDate.text = formatDate(orderDetails.releasedDate)
                binding.tvPickupProcessingLocation.visibility = View.VISIBLE
                binding.tvPickupProcessingDate.visibility = View.VISIBLE

                // The pickup action, which opens the cancel dialog, shows from processing on and
                // is hidden once the order is collected.
                binding.btnPickupAction.visibility = View.VISIBLE
            }

            if (stepIndex >= 3) {
                // Ready for Pickup

                binding.connectorPickupStep2To3.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deepSkyBlue,
                        activity?.theme
                    )
                )

                // At ready for pickup the status block takes the success look with white text, and
                // the pickup date shows when the order became ready.
                binding.rlPickupStatus.setBackgroundResource(R.drawable.bg_success)
                binding.ivPickupReadyStep.setImageResource(R.drawable.ic_check_5)
                binding.tvPickupTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        activity?.theme
                    )
                )
                binding.tvPickupLocation.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        activity?.theme
                    )
                )
                binding.tvPickupDate.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        activity?.theme
                    )
                )
                binding.tvPickupLocation.text = orderDetails.sourceLocation
                binding.tvPickupDate.text = formatDate(orderDetails.readyToLeaveOrPickupDate)
                binding.tvPickupDate.visibility = View.VISIBLE
                binding.tvPickupManual.visibility = if (orderDetails.isManual) View.VISIBLE else View.GONE

                binding.btnPickupAction.visibility = View.VISIBLE
            }

            // Collected replaces the title, and the delivered date overwrites the ready date set
            // in the block above; the cancel action is hidden.
            if (stepIndex >= 4) {
                // Delivered

                binding.tvPickupTitle.text = getString(R.string.collected)
                val hideTime = !isDaytime(orderDetails.deliveredDate)
                binding.tvPickupDate.text = formatDate(
                    orderDetails.deliveredDate,
                    hideTime
                )

                binding.btnPickupAction.visibility = View.GONE
            }
        }
    }
}
