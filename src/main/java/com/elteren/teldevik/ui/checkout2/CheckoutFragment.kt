/*
 * Runs the checkout screen as a Mavericks view: it watches CheckoutViewModel state, draws it into
 * the FragmentCheckoutBinding layout, and passes taps, dialog input and activity results back to
 * the view model. onCreate subscribes to single state properties for one-off events, scroll
 * requests, loading overlays, order results, credit notes and the ETA line. invalidate redraws the
 * whole screen from a state snapshot on every change. Events, scroll targets and order results are
 * cleared in the view model once handled, so they are not acted on twice. Card and address
 * activities are started with request codes that onActivityResult turns back into view-model
 * calls.
 */
package com.elteren.teldevik.ui.checkout2

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.checkout.BackOrderChoice
import app.checkout.BackToCartEvent
import app.checkout.CartItemDecoration
import app.checkout.CheckoutDialogs
import app.checkout.CheckoutEvent
import app.checkout.CheckoutFail
import app.checkout.CheckoutSection
import app.checkout.CheckoutSuccess
import app.checkout.ConfirmCancelUpdateEvent
import app.checkout.CreditNoteWrapper
import app.checkout.EditAddressScreen
import app.checkout.ErrorAction
import app.checkout.ErrorCode
import app.checkout.EtaCutOff
import app.checkout.EtaEstimate
import app.checkout.EtaHidden
import app.checkout.EtaState
import app.checkout.LaunchAddAddressScreen
import app.checkout.LaunchCreditCardScreen
import app.checkout.NavigateBackEvent
import app.checkout.OrderCancelledEvent
import app.checkout.OrderPlacedEvent
import app.checkout.ScrollToAddressEvent
import app.checkout.SendResult
import app.checkout.ShowAddressOptionsEvent
import app.checkout.ShowBackOrderOptionsEvent
import app.checkout.ShowError
import app.checkout.ShowParcelNotesEvent
import app.checkout.TrackCheckoutEvent
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding4.view.clicks
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.ShippingMethod
import com.elteren.teldevik.ui.address.AddAddressActivity
import com.elteren.teldevik.ui.address.ParcelNoteSelectorBottomSheet
import com.elteren.teldevik.ui.checkout.modals.coupon.ResultCoupon
import com.elteren.teldevik.ui.credit_cards.CardsActivity
import databinding.DialogOrderErrorBinding
import databinding.FragmentCheckoutBinding
import databinding.ItemCreditNoteBinding
import databinding.PopupOrderSummaryBinding
import databinding.SheetAddressOptionsBinding
import databinding.SheetOrderConfirmationBinding
import app.math.CurrencyFormat
import app.shared.AlertDialogs
import app.shared.DeviceInfo2
import extensions.showToast
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.cart.ui.RewardBanner
import app.loyalty3.LoyaltyRewardInfo
import app.shared.LoadingDialogFragment
import content.ContentTopic
import navigation.FeatureNavigator
import payment.Card
import payment.SavedCreditCard
import utils.AppNavigator
import app.shared.SessionManager
import app.shared.UserSession
import utils.ViewUtils
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the address adapter's action callbacks and the parcel-note sheet's listener, so taps
 * in those child views go to the view model through this fragment.
 */
class CheckoutFragment : CheckoutFragmentBase(), MavericksView, AddressAdapter.AddressActionListener,
    ParcelNoteSelectorBottomSheet.ParcelNotesSelectorListener {

    /**
     * Assigned in onCreateView. Every render and event handler that touches a view reads it, so
     * nothing may use it before the view exists.
     */
    private lateinit var binding: FragmentCheckoutBinding

    /*── ViewModel ───────────────────────────────────────────────*/
    private val viewModel: CheckoutViewModel by fragmentViewModel()

    /**
     * Used only by the terms and privacy spans built in setupTerms.
     */
    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /*── Adapters ───────────────────────────────────────────────*/
    private val rowsAdapter = CheckoutItemAdapter()
    /**
     * Shows the horizontal address cards. Its listener is set to this fragment in onViewCreated,
     * and renderState feeds it the address list and the selected ShipToCode.
     */
    private val addressAdapter = AddressAdapter()

    /*── Helpers ────────────────────────────────────────────────*/
    private val loadingOverlay = LoadingDialogFragment.newInstance()
    /**
     * Holds the throttled click subscriptions made in onViewCreated and is disposed in onDestroy.
     * Under RxJava rules, anything added after disposal is disposed at once.
     */
    private val cDisposables = CompositeDisposable()
    /**
     * Built on the first showAddressOptionsSheet call and reused after that.
     */
    private var addressOptionsSheet: BottomSheetDialog? = null
    /**
     * Built on the first showOrderConfirmation call and reused after that.
     */
    private var orderConfirmSheet: BottomSheetDialog? = null
    /**
     * Replaced on each showErrorDialog call and kept after dismissal, so a cancelled card
     * authorisation (request code 2) can show the last error again.
     */
    private var errorDialogInstance: AlertDialog? = null
    /**
     * The running cut-off countdown, if any. It is cancelled before each new ETA state is handled
     * and in onDestroy, so only one timer writes to tvEtaLine2.
     */
    private var cutOffTimer: CountDownTimer? = null

    /*────────────────────────────────────────────────────────────────────*/
    /*  Fragment lifecycle                                              */
    /*────────────────────────────────────────────────────────────────────*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.registerLifecycle(lifecycle)

        // Without an auth token the host activity is finished and the app is sent back to login.
        // The rest of onCreate still registers its callbacks.
        if (!SessionManager.hasAuthToken()) {
            activity?.finish()
            AppNavigator.restartToLogin(requireActivity())
        }

        /* hardware back */
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                // This callback is always enabled, so system back never pops the fragment by
                // itself. The view model decides what happens, and any navigation comes back as an
                // event that handleEvent processes.
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            }
        )
        // ViewModel events
        viewModel.onEach(CheckoutState::event, uniqueOnly()) { handleEvent(it) }

        // Scroll requests
        viewModel.onEach(CheckoutState::scrollToEvent, uniqueOnly()) { request ->
            request?.target?.let { handleNavigationTarget(it) }
            // Resetting the target to null means a later request for the same section is seen as a
            // change again, because uniqueOnly subscriptions skip values they have already
            // delivered.
            viewModel.clearScrollTarget()
        }

        // Requests that show the loading overlay
        viewModel.onEach(CheckoutState::placeOrderRequest, uniqueOnly()) { toggleLoadingOverlay(it is Loading) }
        // All of these requests share one overlay. Each one turns it on while its request is
        // Loading and off for any other value.
        viewModel.onEach(CheckoutState::applyCouponRequest, uniqueOnly()) { toggleLoadingOverlay(it is Loading) }
        viewModel.onEach(CheckoutState::addressRequest, uniqueOnly()) { toggleLoadingOverlay(it is Loading) }
        viewModel.onEach(CheckoutState::setAsCurrentRequest, uniqueOnly()) { toggleLoadingOverlay(it is Loading) }
        viewModel.onEach(CheckoutState::notesRequest, uniqueOnly()) { toggleLoadingOverlay(it is Loading) }
        viewModel.onEach(CheckoutState::authorizeCCPaymentRequest, uniqueOnly()) { toggleLoadingOverlay(it is Loading) }

        // Order result
        viewModel.onEach(CheckoutState::checkoutResult, uniqueOnly()) { result ->
            when (result) {
                is CheckoutSuccess -> withState(viewModel) { state ->
                    showOrderConfirmation(result.orderID, result.isCreditHold, state.loyaltyBannerInfo != null)
                }

                is CheckoutFail -> showErrorDialog(result.errorMessage, result.action1, result.action2)
                // A null result is ignored, but the clear call below still runs.
                null -> {}
            }
            // Clearing the result stops the confirmation sheet or error dialog from being raised
            // again for the same result, and lets an identical later result count as new.
            viewModel.clearOrderResult()
        }
        // This is subscribed without uniqueOnly, so the credit-note rows are rebuilt from the
        // current list again whenever the subscription restarts.
        viewModel.onEach(CheckoutState::creditNotes) { creditNoteItems ->
            renderCreditNotes(creditNoteItems)
        }
        // The ETA second line can be hidden, show an estimated date, or show a live countdown; see
        // handleEtaState.
        viewModel.onEach(CheckoutState::orderETASecondLine, uniqueOnly()) { handleEtaState(it) }
        // This toggles only the spinner inside the ETA container, not the full-screen overlay.
        viewModel.onEach(CheckoutState::refreshETARequest, uniqueOnly()) { toggleEtaLoader(it is Loading) }
        viewModel.onEach(CheckoutState::creditNotesRequest, uniqueOnly()) { toggleLoadingOverlay(it is Loading) }
        // The whole content area stays hidden behind a progress view until the details request
        // succeeds. A failure leaves the screen; see handleDetailsState.
        viewModel.onEach(CheckoutState::detailsRequest, uniqueOnly()) { handleDetailsState(it) }
    }


    /**
     * Handles the one-off [CheckoutEvent]s from the ViewModel and performs the matching
     * UI side effects (dialogs, bottom sheets, navigation, etc.).
     */
    private fun handleEvent(event: CheckoutEvent?) {
        // The address activities launched here use request code 4 for editing and 3 for adding,
        // and onActivityResult reads their results under the same codes. Events with no branch
        // fall through to else and are only cleared.
        when (event) {

            is EditAddressScreen ->
                startActivityForResult(
                    AddAddressActivity.createForceBillingIntent(
                        requireActivity(),
                        event.address,
                        event.forceUseAsBilling,
                        event.address.IsOneOff
                    ), 4
                )

            is ShowError -> {
                // A ready-made message on the event takes priority. The error code is mapped to a
                // string only when no message is present.
                val message = event.message
                if (message != null) {
                    requireContext().showToast(message)
                } else {
                    /*-- failure reasons ------------------------------------------*/
                    val msg = when (event.error) {
                        ErrorCode.NO_PO_NUMBER -> getString(R.string.toast_no_po_number)
                        ErrorCode.NO_PAYMENT_SELECTED -> getString(R.string.payment_selection_warning)
                        ErrorCode.NO_DELIVERY_ADDRESS_SELECTED -> getString(R.string.delivery_address_warning)
                        ErrorCode.NO_CREDIT_CARD_DETAILS -> getString(R.string.credit_card_details_required)
                        ErrorCode.NO_ADDRESS_ADDED -> getString(R.string.add_delivery_address)
                        ErrorCode.PLEASE_TRY_AGAIN -> getString(R.string.please_try_it_later)
                        ErrorCode.EMPTY_CUSTOM_PARCEL_NOTE -> getString(R.string.empty_parcel_note)
                        ErrorCode.EXPIRED_CREDIT_CARD -> getString(R.string.expired_credit_card)
                        ErrorCode.NO_BACK_ORDER_OPTION_SELECTED -> getString(R.string.delivery_option_require)
                        else -> null
                    }
                    // Error codes not listed above produce no toast at all.
                    msg?.let { requireContext().showToast(it) }
                }
            }

            is ShowAddressOptionsEvent -> {
                showAddressOptionsSheet()
            }

            is ShowBackOrderOptionsEvent -> {
                showBackOrderOptionsSheet()
            }

            is OrderPlacedEvent -> {
                // Logs the purchase with the order's items and number, then logs the quantity
                // total separately.
                viewModel.logPurchase(event.items, event.orderNumber)

                // Total units sum every item's quantity. For example, two lines with quantities 2
                // and 3 give 5, which is logged with the order total.
                val totalAmount = event.items.sumOf { it.quantity }
                viewModel.logPurchaseQuantity(totalAmount, event.orderTotal)
            }

            is TrackCheckoutEvent ->
                withState(viewModel) { state ->
                    viewModel.trackCheckout(event.step, state)
                }

            is LaunchCreditCardScreen -> {
                // The flag decides whether the card screen's result comes back as a normal card
                // choice (code 0) or as a payment authorisation (code 2); see openCards.
                openCards(event.isAuthorizingPayment)
            }

            // Return to the cart
            is BackToCartEvent -> {
                // Pops back to the cart destination. inclusive false keeps the cart itself on the
                // stack, so it becomes the visible screen.
                findNavController().popBackStack(
                    R.id.cartFragment,
                    false
                )
            }

            is ScrollToAddressEvent ->
                binding.rvAddresses.smoothScrollToPosition(event.position)

            is ShowParcelNotesEvent ->
                ParcelNoteSelectorBottomSheet.newInstance(event.parcelNotes)
                    .show(
                        childFragmentManager, "parcel_notes_selector_fragment"
                    )

            is OrderCancelledEvent ->
                AlertDialogs.showAlert(
                    activity, getString(R.string.cancelled),
                    getString(R.string.orderCancelled)
                ) { findNavController().popBackStack(R.id.cartFragment, false) }

            is ConfirmCancelUpdateEvent ->
                AlertDialogs.showConfirmDialogText(
                    activity,
                    getString(R.string.cancel_update_order_prompt),
                    getString(R.string.no),
                    getString(R.string.yes),
                    { findNavController().popBackStack() },
                    {},
                    getString(2132017362))

            is NavigateBackEvent ->
                findNavController().popBackStack()

            is LaunchAddAddressScreen ->
                startActivityForResult(
                    AddAddressActivity.createNewIntent(requireActivity(), true, event.hasExistingOneOff),
                    3
                )

            else -> {}
        }

        // Cleared after every event, handled or not, so a re-delivered state does not run the same
        // side effect twice.
        viewModel.clearEvent() // clears the handled event
    }


    /**
     * Opens a focusable popup that lists subtotal, shipping, tax and discount, anchored to the
     * order-summary row. The arrow icon turns by -180 degrees on open and +180 on dismiss, so it
     * ends each cycle where it started.
     */
    private fun showOrderSummaryPopup() {
        val popupBinding = PopupOrderSummaryBinding.inflate(layoutInflater)

        val popup = PopupWindow(
            popupBinding.root,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            elevation = 5f
        }

        with(popupBinding) {
            // The summary is filled from the state at the moment the popup opens and does not
            // update while it stays open.
            renderOrderSummary(tvSubtotal, tvShipping, tvGst, tvDiscount, llDiscounts)
        }
        val summaryArrow = binding.ivSummaryArrow
        // The reverse rotation is tied to dismissal, so every way of closing the popup restores
        // the arrow.
        popup.setOnDismissListener {
            summaryArrow.animate().rotationBy(180f)
                .setDuration(200).setInterpolator(LinearInterpolator()).start()
        }
        summaryArrow.animate().rotationBy(-180f).setDuration(200).setInterpolator(
            LinearInterpolator()
        ).start()

        // measure to position the popup precisely
        val root = popupBinding.root
        // Measured with UNSPECIFIED specs to get the popup's natural height before it is shown.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The offset lifts the popup so only its last subtotal_height pixels hang below the
        // anchor. For example, a 400 px popup with a 56 px subtotal_height gives yOffset 344: the
        // popup's top sits 344 px above the anchor's bottom edge, and its bottom ends 56 px below
        // it.
        val yOffset =
            root.measuredHeight - root.context.resources.getDimensionPixelSize(R.dimen.subtotal_height)
        popup.showAsDropDown(binding.rlOrderSummary, 0, -yOffset)
    }

    /**
     * Reads one state snapshot and writes the four amounts into the given views. The caller
     * supplies the views, so this method does not depend on a particular layout.
     */
    private fun renderOrderSummary(
        tvSubtotal: TextView,
        tvShipping: TextView,
        tvTax: TextView,
        tvDiscount: TextView,
        llDiscounts: ViewGroup
    ) {
        withState(viewModel) { state ->
            tvSubtotal.text = CurrencyFormat.formatCurrency(state.subtotal)
            // A shipping fee of exactly 0.0 shows an upper-cased string resource instead of a
            // currency amount.
            tvShipping.text = if (state.shippingFee == 0.0) {
                getString(2132017612).uppercase(Locale.ROOT)
            } else {
                CurrencyFormat.formatCurrency(state.shippingFee)
            }
            tvTax.text = CurrencyFormat.formatCurrency(state.tax)
            // The discount row is hidden when the discount is exactly 0.0, but its text is still
            // formatted every time.
            llDiscounts.visibility = if (state.discount == 0.0) View.GONE else View.VISIBLE
            tvDiscount.text = getString(2132017549, CurrencyFormat.formatCurrency(state.discount))
        }
    }

    private fun showErrorDialog(error: String, primaryAction: ErrorAction, secondaryAction: ErrorAction) {
        // The dialog is built again on each call with the current message and actions, replacing
        // any earlier one.
        errorDialogInstance?.dismiss()
        errorDialogInstance = null
        if (errorDialogInstance == null) {
            val hostActivity = activity
            if (hostActivity != null) {
                val dialogView = DialogOrderErrorBinding.inflate(LayoutInflater.from(requireContext())).apply {
                    // Button labels come from resolveErrorAction, so each ErrorAction value needs
                    // a matching string there.
                    btnPrimaryAction.text = resolveErrorAction(primaryAction)
                    btnSecondaryAction.text = resolveErrorAction(secondaryAction)
                    tvErrorMessage.text = error
                    // Each button first reports its own action to the view model, then closes the
                    // dialog.
                    btnPrimaryAction.setOnClickListener {
                        viewModel.onErrorAction(primaryAction)
                        errorDialogInstance?.dismiss()
                    }
                    btnSecondaryAction.setOnClickListener {
                        viewModel.onErrorAction(secondaryAction)
                        errorDialogInstance?.dismiss()
                    }

                    // Shows the app version inside the error dialog as extra context.
                    tvAppVersion.text = getString(R.string.app_version_s_, DeviceInfo2.getAppVersion())
                }

                // The dialog cannot be cancelled, so only the two action buttons close it.
                errorDialogInstance = AlertDialog.Builder(hostActivity).setView(dialogView.root)
                    .setCancelable(false).create()
            }
        }
        // Calling show is skipped when the dialog is already visible.
        errorDialogInstance?.takeIf { !it.isShowing }
            ?.show()
    }


    /**
     * The sheet gets the back-order items, options and current choice from one state snapshot. The
     * user's pick goes back through onBackOrderOptionSelected.
     */
    private fun showBackOrderOptionsSheet() {
        withState(viewModel) { state ->
            BackOrderOptionsSheet.show(
                childFragmentManager,
                state.backOrderItems,
                state.backOrderOptions,
                state.selectedBackOrderDeliveryOption
            ) { option ->
                viewModel.onBackOrderOptionSelected(option)
            }
        }
    }


    /**
     * This dialog and showParcelNoteDialog both save through updateShippingNotes, and both
     * sections display state.checkoutNote. The boolean argument, false here and true there, is the
     * only difference between the two calls.
     */
    private fun showShippingNotesDialog(notes: String? = null) {
        CheckoutDialogs.showNotesDialog(
            requireActivity(), getString(
                R.string.shipping_notes
            ), "", 200, notes
        ) { newNotes ->
            viewModel.updateShippingNotes(newNotes, false)
        }
    }


    /**
     * A null code opens an empty dialog for a new coupon. The edit button passes the applied
     * coupon's code so it appears pre-filled.
     */
    private fun showCouponDialog(code: String? = null) {
        CheckoutDialogs.showCodeDialog(
            requireActivity(), getString(
                R.string.promo_code_dialog_title
            ), getString(
                R.string.enter_code
            ), code
        ) { promoCode ->
            viewModel.applyCoupon(promoCode)
        }
    }


    /**
     * Used for the free-text parcel note shown when the parcel note is "Other". It saves through
     * updateShippingNotes with true as the second argument.
     */
    private fun showParcelNoteDialog(note: String?) {
        CheckoutDialogs.showNotesDialog(
            requireActivity(), getString(
                R.string.note
            ), getString(
                R.string.partial_delivery_checkout_description
            ), 80, note
        ) { newNote ->
            viewModel.updateShippingNotes(newNote, true)
        }
    }

    /**
     * Edits the order-level notes shown in tvNotes. The update button passes the current notes so
     * they appear pre-filled.
     */
    private fun showOrderNotesDialog(note: String? = null) {
        CheckoutDialogs.showNotesDialog(
            requireActivity(), getString(
                R.string.delivery_instructions
            ), getString(
                R.string.placeHolder_notes
            ), 200, note
        ) { instructions ->
            viewModel.updateOrderNotes(instructions)
        }
    }


    /**
     * Edits the PO number. renderState uses it to switch between the add and change buttons and to
     * show the required warning.
     */
    private fun showPoNumberDialog(poNumber: String? = null) {
        CheckoutDialogs.showCodeDialog(
            requireActivity(), getString(
                R.string.ESE_delivery_instruction
            ), "", poNumber
        ) { newPoNumber ->
            viewModel.updatePoNumber(newPoNumber)
        }
    }

    /**
     * Both the dismiss callback and the choice callback go to the view model. A choice also logs
     * the selected method. The dismiss callback receives the full list of options offered.
     */
    private fun showShippingOptionsDialog(
        addressItem: AddressItem,
        shippingOptions: List<ShippingMethod>,
        selected: ShippingMethod? = null
    ) {
        CheckoutDialogs.showShippingOptions(
            requireActivity(),
            shippingOptions,
            selected,
            { viewModel.onShippingOptionsDismissed(shippingOptions) }
        ) { method ->
            viewModel.updateShippingMethod(addressItem, method)
            viewModel.logShippingMethodSelected(method)
        }
    }

    /**
     * The sheet is built on the first call and kept in orderConfirmSheet. Later calls only show it
     * again if it is hidden. It cannot be cancelled, so only Done or the rewards button close it.
     */
    private fun showOrderConfirmation(
        orderId: String, isCreditHold: Boolean, isLoyaltyMessageVisible: Boolean
    ) {

        if (orderConfirmSheet == null) {
            val sheet = BottomSheetDialog(
                requireContext(),
                R.style.BottomSheetDialogTheme
            )
            val dialogBinding = SheetOrderConfirmationBinding.inflate(layoutInflater)
            sheet.setContentView(dialogBinding.root)
            sheet.setCancelable(false)
            sheet.setCanceledOnTouchOutside(false)
            dialogBinding.btnDone.setOnClickListener {
                // The view model is told about the confirmation before the sheet is closed.
                viewModel.onOrderConfirmed()
                orderConfirmSheet?.dismiss()
            }
            dialogBinding.tvOrderId.text = orderId
            dialogBinding.tvCreditHold.visibility = if (isCreditHold) View.VISIBLE else View.GONE
            dialogBinding.layoutRewardMessage.rootRewardMessageUi.visibility =
                if (!isLoyaltyMessageVisible) View.GONE else View.VISIBLE
            if (isLoyaltyMessageVisible) {
                dialogBinding.layoutRewardMessage.btnViewRewards.setOnClickListener {
                    // Navigates to the rewards screen while popping everything above the cart (the
                    // cart itself stays), so back from rewards returns to the cart instead of to
                    // checkout.
                    findNavController().navigate(
                        AppNavigator.rewardsDestination(),
                        navOptions {
                            anim {
                                enter = R.anim.nav_default_enter_anim
                                exit = R.anim.nav_default_exit_anim
                                popEnter = R.anim.nav_default_pop_enter_anim
                                popExit = R.anim.nav_default_pop_exit_anim
                            }
                            popUpTo(R.id.cartFragment) {
                                inclusive = false
                            }
                        }
                    )
                    orderConfirmSheet?.dismiss()
                }
                // The reward message text is set only when the loyalty message is visible.
                dialogBinding.rewardMessageView.text = getString(R.string.order_reward_message)
            }
            orderConfirmSheet = sheet
        }

        orderConfirmSheet?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun showAddressOptionsSheet() {
        // The first call builds the sheet, and every call shows it if it is hidden.
        if (addressOptionsSheet == null) {
            val dialogBinding = SheetAddressOptionsBinding.inflate(layoutInflater)
            val hostActivity = activity
            if (hostActivity != null) {
                val sheet = BottomSheetDialog(
                    hostActivity, R.style.BottomSheetDialogTheme
                )
                sheet.setContentView(dialogBinding.root)
                dialogBinding.btnAddressBook.setOnClickListener {
                    sheet.dismiss()
                    // The sheet is dismissed before the address book opens, so it is not still
                    // showing when the user comes back.
                    startActivity(
                        AppNavigator.addressBookIntent(requireContext())
                    )
                }

                dialogBinding.btnContactSupport.setOnClickListener {
                    sheet.dismiss()
                    startActivity(
                        AppNavigator.supportIntent(requireContext())
                    )
                }

                // The sheet cannot be cancelled, so only its two buttons close it.
                sheet.setCancelable(false)
                sheet.setCanceledOnTouchOutside(false)
                addressOptionsSheet = sheet
            }
        }
        // The sheet is shown only while the fragment has an activity, and only if it is not
        // already visible.
        if (activity != null) {
            val sheet = addressOptionsSheet
            if (sheet == null || !sheet.isShowing) {
                sheet?.show()
            }
        }
    }

    /**
     * Shows or hides the shared loading dialog on the child fragment manager.
     */
    private fun toggleLoadingOverlay(loading: Boolean) {
        if (loading) loadingOverlay.showLoading(
            childFragmentManager
        ) else loadingOverlay.hideLoading()
    }

    /*──────────────────────────────────────────────────────────────*/
    /*  LIFECYCLE                                                   */
    /*──────────────────────────────────────────────────────────────*/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without being attached to the container, as fragments require.
        // The binding is stored for all later view access.
        binding = FragmentCheckoutBinding.inflate(inflater, container, false)
        return binding.root
    }



    /**
     * Disposes the click subscriptions and stops any running countdown, so the timer does not keep
     * writing to views.
     */
    override fun onDestroy() {
        super.onDestroy()
        cDisposables.dispose()
        cutOffTimer?.cancel()
        cutOffTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including returns from the card and address activities
        // started here.
        viewModel.refresh()
    }

    /*════════════════════════════════════════════════════════════════════*/
    /*  INIT                                                             */
    /*════════════════════════════════════════════════════════════════════*/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports that the screen is shown before any listeners are wired.
        viewModel.onScreenShown()

        // The fragment receives set-default, use-for-order, select and add callbacks from the
        // address cards.
        addressAdapter.listener = this

        binding.apply {
            // Tapping the summary row opens the breakdown popup.
            rlOrderSummary.setOnClickListener { showOrderSummaryPopup() }
            toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
            /*── Global click listeners ─────────────────────────────*/
            btnAddAddress.setOnClickListener { onAddAddress() }
            btnAddPoNumber.setOnClickListener { showPoNumberDialog() }
            btnChangePoNumber.setOnClickListener {
                // The change button opens the PO dialog pre-filled with the current PO number,
                // while the add button opens it empty.
                withState(viewModel) { state -> showPoNumberDialog(state.pONumber) }
            }
            btnAddNotes.setOnClickListener { showOrderNotesDialog() }
            btnUpdateNotes.setOnClickListener {
                withState(viewModel) { state -> showOrderNotesDialog(state.notes) }
            }
            btnAddCoupon.setOnClickListener { showCouponDialog() }
            btnEditCoupon.setOnClickListener {
                withState(viewModel) { state -> showCouponDialog(state.validCouponCode?.Result?.CouponCode) }
            }
            // Shows a toast before asking the view model to remove the coupon.
            btnRemoveCoupon.setOnClickListener {
                requireContext().showToast(2132017446)
                viewModel.removeCoupon()
            }
            btnCouponInfo.setOnClickListener { viewModel.showCouponInfo() }
            // Validation and the order request happen in the view model. Problems come back as
            // ShowError events or scroll requests.
            btnPlaceOrder.setOnClickListener { viewModel.placeOrder() }

            /*── Throttled card detail clicks ───────────────────────*/
            cDisposables.add(
                tvInputCardDetails.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { viewModel.onCardDetailsClicked() })

            // Same throttling for the link that changes an existing card.
            cDisposables.add(
                tvChangeCardDetails.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { viewModel.onCardDetailsClicked() })

            // This reads the box after the tap has flipped it, so the new checked state is sent.
            cbLeaveParcel.setOnClickListener { viewModel.setLeaveParcel(cbLeaveParcel.isChecked) }
            llParcelNotes.setOnClickListener { viewModel.onParcelNotesClicked() }
            llOtherParcelNote.setOnClickListener {
                withState(viewModel) { state -> showParcelNoteDialog(state.checkoutNote) }
            }

            // The dialog opens only when a ship-to address is selected. Nothing is preselected,
            // because this button shows only while no method is chosen.
            btnChooseShippingOption.setOnClickListener {
                withState(viewModel) { state ->
                    state.selectedShipTo?.let { address ->
                        showShippingOptionsDialog(address, state.shippingMethods)
                    }
                }
            }
            // Adds the underline flag to the existing paint flags without clearing them.
            btnCheckInstructions.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
            btnCheckInstructions.setOnClickListener {
                withState(viewModel) { state ->
                    CheckoutDialogs.showShippingInstructions(
                        requireActivity(),
                        state.selectedShippingMethod?.shippingMethodDescription ?: "",
                        state.selectedShippingMethod?.message ?: ""
                    )
                }
            }

            // Opens the same dialog with the current method preselected.
            btnChangeShippingOption.setOnClickListener {
                withState(viewModel) { state ->
                    state.selectedShipTo?.let { address ->
                        showShippingOptionsDialog(address, state.shippingMethods, state.selectedShippingMethod)
                    }
                }
            }

            btnAddShippingNotes.setOnClickListener { showShippingNotesDialog() }
            // Removing shipping notes saves an empty string through the same call used for
            // editing.
            btnRemoveShippingNotes.setOnClickListener { viewModel.updateShippingNotes("", false) }
            btnChangeShippingNotes.setOnClickListener {
                withState(viewModel) { state -> showShippingNotesDialog(state.checkoutNote) }
            }

            /*── Sub-components ─────────────────────────────────────*/
            setupRecycler()
            // Each setup helper uses the binding, which already exists at this point.
            setupPaymentSelection()
            setupCartRows()

            /*── Partial-send toggles ───────────────────────────────*/
            btnSendPartial.setOnClickListener { viewModel.setSendOption(SendResult.SEND_PARTIAL) }
            // The buttons and the radio buttons map to the same two options, so tapping either
            // control of a pair has the same effect. renderState then sets the radio checks from
            // state.
            btnSendComplete.setOnClickListener { viewModel.setSendOption(SendResult.SEND_COMPLETE) }
            rbSendPartial.setOnClickListener { viewModel.setSendOption(SendResult.SEND_PARTIAL) }
            rbSendComplete.setOnClickListener { viewModel.setSendOption(SendResult.SEND_COMPLETE) }

            /*── Terms & Conditions text ────────────────────────────*/
            setupTerms()
        }


        // Addresses load for the current user code. A missing session passes null to the view
        // model.
        viewModel.loadAddresses(
            UserSession.getUserData()?.UserCode
        )
        // The payment method list drives the cheque and credit-card options in renderState.
        viewModel.loadPaymentMethods()
    }

    /**
     * Sets the default address for the current user. The code comes from the tapped card.
     */
    override fun onSetDefault(
        shipToCode: String
    ) {
        viewModel.setDefaultAddress(UserSession.getUserData()?.UserCode, shipToCode)
    }

    /**
     * Selects the card's address for this order by its ShipToCode.
     */
    override fun onUseForOrder(address: AddressItem) {
        viewModel.selectAddress(address.ShipToCode)
    }

    override fun onSelect(address: AddressItem) {
        // Asks the view model to edit the address. The edit screen is then opened through an
        // EditAddressScreen event.
        viewModel.editAddress(UserSession.getUserData()?.UserCode, address)
    }

    override fun onParcelNoteSelected(parcelNote: String) {
        // A choice from the parcel-note sheet. Choosing "Other" reveals the free-text note row in
        // renderShipping.
        viewModel.selectParcelNote(parcelNote)
    }

    override fun onAddAddress() {
        // Used by both the layout's add button and the adapter's add action.
        viewModel.addAddress()
    }

    /*════════════════════════════════════════════════════════════════════*/
    /*  SIMPLE WIRE-UPS                                                  */
    /*════════════════════════════════════════════════════════════════════*/

    private fun setupRecycler() = with(binding.rvAddresses) {
        // Address cards scroll horizontally inside the outer scroll view, so nested scrolling is
        // turned off.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        isNestedScrollingEnabled = false
        val addressRecycler = this
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // gap between address cards, none after the last one
                val lastPosition = (addressRecycler.adapter?.itemCount ?: 0) - 1
                // Every card except the last gets an 8 dp right gap. For example, with 3 cards
                // lastPosition is 2, so cards 0 and 1 get the gap; at density 2.75 that is 22 px.
                if (parent.getChildAdapterPosition(view) != lastPosition) {
                    outRect.right = (8 * addressRecycler.resources.displayMetrics.density).toInt()
                }
            }
        })
        // Snapping settles the list on one card at a time, like a pager.
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = addressAdapter
    }

    /*--- Payment UI ----------------------------------------------------*/

    private fun setupPaymentSelection() = with(binding) {
        // These literal codes must match the PaymentMethodCode values checked in renderState.
        rbCheque.setOnClickListener { viewModel.selectPaymentMethod("Check/Cheque") }

        rbCreditCard.setOnClickListener { viewModel.selectPaymentMethod("Credit Card") }
    }

    private fun setupCartRows() = with(binding) {
        // Taps on summary rows are passed to the view model as-is.
        rowsAdapter.setOnItemClick { clickedItem ->
            viewModel.onSummaryRowClicked(clickedItem)
        }

        val decorator = CartItemDecoration(
            requireContext().resources.getDimensionPixelSize(R.dimen.subtotal_height),
            requireContext().resources.getDimensionPixelSize(R.dimen.subtotal_cell_primary_padStart),
            requireContext().resources.getDimensionPixelSize(R.dimen.subtotal_cell_margin_horizontal),
            requireContext().resources.getDimensionPixelSize(R.dimen.subtotal_height),
            rowsAdapter,
            requireContext()
        )

        rvSummary.apply {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            // Animations are turned off because the rows are resubmitted on every render.
            itemAnimator = null
            adapter = rowsAdapter
            addItemDecoration(decorator)
        }
    }

    /*════════════════════════════════════════════════════════════════════*/
    /*  HELPER MAPPINGS                                                  */
    /*════════════════════════════════════════════════════════════════════*/
    private fun resolveErrorAction(
        action: ErrorAction
    ): String = when (action) {
        // The when has no else branch, so adding an ErrorAction value will not compile until it
        // has a label here.
        ErrorAction.TRY_AGAIN -> getString(R.string.try_again)
        ErrorAction.GO_BACK -> getString(R.string.go_back)
        ErrorAction.RETRY_CARD_PAYMENT -> getString(R.string.try_again_with)
        ErrorAction.PUT_ON_ACCOUNT -> getString(R.string.put_on_account)
    }

    /*════════════════════════════════════════════════════════════════════*/
    /*  RENDER                                                           */
    /*════════════════════════════════════════════════════════════════════*/
    override fun invalidate() {
        // Mavericks calls this on state changes. It redraws every view from one snapshot, so
        // renderState must set each view's visibility and text fully, not depend on what was set
        // before.
        withState(viewModel) { state -> renderState(state) }
    }

    private fun renderState(state: CheckoutState) = with(binding) {

        /* ---------- Notice banner ------------------------------------- */
        flNote.isVisible = !state.noticeMessage.isNullOrBlank()
        // The text is set even while the banner is hidden.
        tvNote.text = state.noticeMessage

        /* ---------- Totals --------------------------------------------- */
        tvTotal.text = CurrencyFormat.formatCurrency(state.orderTotal)

        // The amount due and the credits in use are shown beside the order total; all three come
        // from the view model.
        tvAmountDue.text = CurrencyFormat.formatCurrency(state.finalAmountToCharge)

        tvCreditsUsing.text = CurrencyFormat.formatCurrency(state.totalCreditsUsing)

        /* ---------- PO number ------------------------------------------ */
        if (!state.pONumber.isNullOrBlank()) {
            // A non-blank PO number shows the number with a change button. Otherwise only the add
            // button is visible.
            tvPoNumber.text = state.pONumber
            tvPoNumber.visibility = View.VISIBLE
            btnChangePoNumber.visibility = View.VISIBLE
            btnAddPoNumber.visibility = View.GONE
        } else {
            tvPoNumber.visibility = View.GONE
            btnAddPoNumber.visibility = View.VISIBLE
            btnChangePoNumber.visibility = View.GONE
        }

        // The warning shows only when a PO number is required and still blank.
        tvPoNumberRequired.visibility =
            if (state.isPONumberRequired && state.pONumber.isNullOrBlank()) View.VISIBLE else View.GONE

        // ── Order Notes ──────────────────────────────────────────
        val hasNoOrderNotes = state.notes.isNullOrBlank()
        // Blank or null notes show the add button. Otherwise the notes text and update button are
        // shown.
        tvNotes.isVisible = !hasNoOrderNotes
        btnUpdateNotes.isVisible = !hasNoOrderNotes
        btnAddNotes.isVisible = hasNoOrderNotes
        tvNotes.text = state.notes ?: ""

        /* ---------- Cart rows ----------------------------------------- */
        rowsAdapter.submitList(state.displayedShoppingCartRows)
        // After submitting the rows, they are updated with the ETA flag and the applied coupon's
        // discount items, which may be null.
        rowsAdapter.updateRows(state.isETAFeatureEnabled, state.validCouponCode?.Result?.DiscountItems)

        /* ---------- Shipping address ---------------------------------- */
        btnAddAddress.isVisible = state.canAddNewAddress
        // The add button and the adapter both follow canAddNewAddress.
        addressAdapter.submitAddresses(state.deliveryAddresses, state.canAddNewAddress)
        // The card matching the selected ShipToCode is highlighted.
        addressAdapter.setSelectedAddress(state.selectedShipTo?.ShipToCode)

        renderShipping(state)

        /* ---------- Payment methods ----------------------------------- */
        rbCheque.visibility = View.GONE
        // Both options are hidden first, and each is shown again only if its code is in the list.
        // A method missing from the list stays hidden. If a code appears twice, the later entry's
        // text wins.
        llCreditCardOption.visibility = View.GONE

        state.paymentMethods.forEach { method ->
            when (method.PaymentMethodCode) {
                "Check/Cheque" -> {
                    /* Cheque option */
                    rbCheque.visibility = View.VISIBLE
                    rbCheque.text = method.PaymentTermDescription
                }

                "Credit Card" -> {
                    /* Credit-card option */
                    llCreditCardOption.visibility = View.VISIBLE
                    val card = state.creditCard
                    // With a card on file, the label shows the card type and the last four
                    // characters of displayNumber. For example, a number ending in 1234 shows
                    // 1234. Without a card, the method's term description is shown.
                    rbCreditCard.text = when {
                        card == null -> method.PaymentTermDescription
                        else -> getString(
                            R.string.ending_card_num,
                            card.type,
                            /* Show last 4 digits */
                            card.displayNumber.takeLast(4)
                        )
                    }

                    // The expired marker shows only for a saved card that is expired.
                    tvExpired.isVisible =
                        card != null && card.isSaved && (card as SavedCreditCard).isExpired
                }
            }
        }
        // Anything other than Success, including Fail, keeps the spinner up and the payment list
        // hidden.
        when (state.paymentMethodsRequest) {
            is Success -> {
                pbPaymentMethods.visibility = View.GONE
                llPaymentMethods.visibility = View.VISIBLE
            }

            is Uninitialized, is Loading, is Fail -> {
                pbPaymentMethods.visibility = View.VISIBLE
                llPaymentMethods.visibility = View.GONE
            }
        }

        // A total of exactly 0.0 shows the no-payment-required text instead of the payment types.
        tvNoPaymentRequired.isVisible = state.orderTotal == 0.0
        llPaymentTypes.isVisible = !tvNoPaymentRequired.isVisible
// ── payment-method selection (from ViewModel) ──────────────────────────
        val selectedPaymentMethod = state.selectedPaymentMethod
        // A selected method whose code is neither of the two leaves the radio buttons and
        // selection text as they are.
        if (selectedPaymentMethod != null) {
            when (selectedPaymentMethod.PaymentMethodCode) {
                "Check/Cheque" -> {
                    rbCheque.isChecked = true
                    rbCreditCard.isChecked = false
                    tvPaymentSelection.text = getString(R.string.selected_check_payment)
                }

                "Credit Card" -> {
                    rbCreditCard.isChecked = true
                    rbCheque.isChecked = false
                    tvPaymentSelection.text = getString(R.string.selected_credit_card_payment)
                }
            }
        } else {

            // nothing selected → uncheck both
            rbCheque.isChecked = false
            rbCreditCard.isChecked = false

        }

// ── payment inputs are disabled when credit notes cover the whole amount ────────
        val disableAll = state.creditNotes.isNotEmpty() && state.finalAmountToCharge == 0.0

        // Example: credit notes covering 50.00 of a 50.00 order make finalAmountToCharge 0.0,
        // which disables the inputs. Without credit notes, a zero amount leaves them enabled.
        rbCheque.isEnabled = !disableAll
        rbCreditCard.isEnabled = !disableAll
        tvInputCardDetails.isEnabled = !disableAll

        // The credit-note groups show only when the order total is non-zero and at least one
        // credit note exists.
        val hasGroups = !(state.orderTotal == 0.0 || state.creditNotes.isEmpty())
        llCreditNotes.isVisible = hasGroups
        llCreditsUsing.isVisible = hasGroups
        llChargeTo.isVisible = hasGroups
        viewSepPaymentMethodsSummary.isVisible = hasGroups

        // card details input
        if (state.creditCard != null && state.selectedPaymentMethod != CheckoutViewModel.accountPaymentMethod) {
            // When a card exists and the selected method is not
            // CheckoutViewModel.accountPaymentMethod, the change link replaces the input link.
            tvInputCardDetails.visibility = View.GONE
            tvChangeCardDetails.visibility = View.VISIBLE
        } else {
            tvInputCardDetails.visibility = View.VISIBLE
            tvChangeCardDetails.visibility = View.GONE
        }

        // coupon section
        if (state.showCouponSection) {
            // With the coupon section shown, an applied coupon swaps the add button for the
            // applied text plus edit and remove buttons.
            tvCouponLabel.visibility = View.VISIBLE
            rlCouponSection.visibility = View.VISIBLE

            val coupon = state.validCouponCode
            if (coupon != null) {
                btnAddCoupon.visibility = View.GONE
                tvCouponApplied.visibility = View.VISIBLE
                btnRemoveCoupon.visibility = View.VISIBLE
                btnEditCoupon.visibility = View.VISIBLE

                // The applied-coupon text is built from the coupon result; see formatCouponText.
                tvCouponApplied.text = formatCouponText(coupon.Result)

            } else {
                btnAddCoupon.visibility = View.VISIBLE
                tvCouponApplied.visibility = View.GONE
                btnRemoveCoupon.visibility = View.GONE
                btnEditCoupon.visibility = View.GONE
            }

        } else {
            tvCouponLabel.visibility = View.GONE
            rlCouponSection.visibility = View.GONE
            btnAddCoupon.visibility = View.GONE
        }

        // These ETA views follow the feature flag. The reminder and the partial-or-complete
        // chooser also need their own state flags.
        dividerEta.isVisible = state.isETAFeatureEnabled
        lblEta.isVisible = state.isETAFeatureEnabled
        flOrderEtaContainer.isVisible = state.isETAFeatureEnabled
        llAlternativeWarehouseReminder.isVisible = state.isETAFeatureEnabled && state.isOrderAltWareHouseMessageVisible
        llChoosePartialOrComplete.isVisible = state.isETAFeatureEnabled && state.areBODeliveryOptionsVisible

        /*-- Amounts & labels ----------------------------------------------------*/
        tvBackOrderInfo.text = getString(
            R.string.pay_amount, state.backOrderMessage
        )

        // The first ETA line is plain text from state. The second line is managed by
        // handleEtaState.
        tvEtaLine1.text = state.orderETA

        // When no back-order option is selected, both radio buttons end up unchecked.
        rbSendPartial.isChecked = state.selectedBackOrderDeliveryOption == SendResult.SEND_PARTIAL
        rbSendComplete.isChecked = state.selectedBackOrderDeliveryOption == SendResult.SEND_COMPLETE

        val allBackOrder =
            state.sendPartialType == BackOrderChoice.ALL_BACK_ORDER
        // When everything is on back order, the partial button is labelled as placing a back
        // order.
        btnSendPartial.text =
            getString(if (allBackOrder) R.string.place_your_back_order else R.string.place_partial_order)

        // The business name view is hidden when the name is empty, and the bill-to label follows
        // the same check.
        ViewUtils.setTextOrGone(tvBusinessName, state.businessName)
        tvBillToLabel.isVisible = !state.businessName.isNullOrEmpty()

        // Visibility follows hasLoyaltyBanner, but content is composed only when reward info
        // exists.
        rewardBanner.visibility = if (!state.hasLoyaltyBanner) View.GONE else View.VISIBLE
        state.loyaltyBannerInfo?.let {
            val rewardInfo = it.rewardInfo

            if (rewardInfo != null) {
                showRewardBanner(rewardInfo)
            }
        }

    }

    /**
     * Draws the shipping method, parcel-note and shipping-notes sections. Pickup hides the parcel
     * and notes sections.
     */
    private fun renderShipping(state: CheckoutState) = with(binding) {
        rlShippingOptionsSection.isVisible = state.isShowShippingOptionsSection

        val shippingMethod = state.selectedShippingMethod
        tvShippingOption.isVisible = shippingMethod != null
        tvShippingOption.text = shippingMethod?.shippingMethodDescription ?: ""
        tvShippingDescription.isVisible = shippingMethod != null
        tvShippingDescription.text = shippingMethod?.extDescription ?: ""
        tvShippingFee.isVisible = shippingMethod != null
        // A charge of exactly 0.0 shows a string resource. Any other charge shows a plus sign and
        // the amount, for example 5.5 becomes "+" and the formatted 5.50. A null charge is
        // formatted as 0.0 after the plus sign.
        tvShippingFee.text = if (shippingMethod != null) {
            if (shippingMethod.orderValueAmountCharge == 0.0) {
                root.context.getString(2132017612)
            } else {
                "+" + CurrencyFormat.formatCurrency(shippingMethod.orderValueAmountCharge ?: 0.0)
            }
        } else {
            ""
        }

        // The change and choose buttons are mutually exclusive, since one needs a selected method
        // and the other needs none. Both need canChangeShippingOption.
        btnChangeShippingOption.isVisible = state.canChangeShippingOption && shippingMethod != null
        btnChooseShippingOption.isVisible = state.canChangeShippingOption && shippingMethod == null
        // The instructions link shows only when the selected method has a non-empty message.
        btnCheckInstructions.isVisible =
            state.canChangeShippingOption && !shippingMethod?.message.isNullOrEmpty()

        /* ---------- Parcel notes -------------------------------------- */
        llLeaveParcelSection.isVisible = !state.isPickUpSelected
        // The box is written only when it differs from state. Setting isChecked in code does not
        // trigger the click listener that calls setLeaveParcel.
        if (state.leaveParcel != cbLeaveParcel.isChecked) {
            cbLeaveParcel.isChecked = state.leaveParcel
        }
        // The parcel-note row needs leave-parcel on and pickup off.
        llParcelNotes.isVisible = !state.isPickUpSelected && state.leaveParcel
        val isOtherParcelNote =
            !state.isPickUpSelected && state.leaveParcel && state.selectedParcelNote.equals("Other", true)
        // The free-text row and its required marker show only when the selected note equals
        // "Other", ignoring case, so "other" also matches.
        llOtherParcelNote.isVisible = isOtherParcelNote
        // highlightOthersField chooses between two drawable backgrounds for the free-text row.
        llOtherParcelNote.setBackgroundResource(if (state.highlightOthersField) 2131230882 else 2131230881)
        tvParcelNoteRequired.isVisible = isOtherParcelNote
        tvParcelNote.text = state.selectedParcelNote
        tvOtherParcelNote.text = state.checkoutNote
        // The back-order chooser's background switches on its error flag.
        llChoosePartialOrComplete.setBackgroundResource(
            if (state.isBODeliveryOptionsContainerErrorOn) 2131099795 else 2131099710
        )

        /* ---------- Shipping notes ------------------------------------ */
        rlShippingNotesSection.isVisible = !state.isPickUpSelected && !state.leaveParcel
        // Shipping notes follow the same blank rule as order notes. The note text is shown
        // whenever pickup is off, even while leave-parcel hides the section that contains it.
        val hasNoShippingNotes = state.checkoutNote.isNullOrBlank()
        tvShippingNotes.isVisible = !state.isPickUpSelected && !hasNoShippingNotes
        tvShippingNotes.text = state.checkoutNote ?: ""
        btnChangeShippingNotes.isVisible = !state.isPickUpSelected && !hasNoShippingNotes
        btnAddShippingNotes.isVisible = !state.isPickUpSelected && hasNoShippingNotes
        btnRemoveShippingNotes.isVisible = !state.isPickUpSelected && !hasNoShippingNotes
    }

    /**
     * Builds the text shown for an applied coupon.
     *
     * Rules:
     *  • Shows only the free-shipping text if the coupon value is 0 AND shipping is free.
     *  • Shows the product discount total for “Products” coupons, % if DiscountType is Percent,
     *    otherwise the formatted coupon value.
     *  • Appends the free-shipping suffix when applicable.
     */
    private fun formatCouponText(result: ResultCoupon): String {
        // Example: CouponValue 0 with free shipping returns only the free-shipping string. A
        // "Products" coupon shows ProductTotalDiscount. A Percent coupon with value 15 shows
        // "15%".
        val code = result.CouponCode
        val value = result.CouponValue

        // Edge case → coupon gives free shipping only
        if (value.toDouble() == 0.0 && result.IsFreeShipping) {
            return getString(
                R.string.coupon_code_free_shipping, code
            )
        }

        // Figure out what part of the sentence changes
        val discountStr = when {
            // The "Products" check comes first, so a Products coupon shows its product discount
            // total even if its DiscountType is Percent.
            result.CouponType.equals("Products", true) -> CurrencyFormat.formatCurrency(result.ProductTotalDiscount.toDouble())
            result.DiscountType.equals("Percent", true) -> "${result.CouponValue}%"
            else -> CurrencyFormat.formatCurrency(result.CouponValue.toDouble())
        }

        // The suffix is an empty string when shipping is not free, so the format strings always
        // get three arguments.
        val freeShippingSuffix = if (result.IsFreeShipping) getString(
            R.string.coupon_with_free_shipping
        ) else ""

        // Products coupons use their own format string, and every other coupon uses the general
        // one. Both take code, amount and suffix.
        return if (result.CouponType.equals("Products", true)) getString(
            R.string.coupon_code_product_format, code, discountStr, freeShippingSuffix
        )
        else getString(
            R.string.coupon_code_format, code, discountStr, freeShippingSuffix
        )
    }

    /**
     * Composes the reward banner into the binding's compose view. The composition is disposed when
     * the view tree's lifecycle is destroyed, and each render call replaces the content.
     */
    private fun showRewardBanner(rewardInfo: LoyaltyRewardInfo) {

        binding.rewardBanner.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RewardBanner(
                    title = rewardInfo.title,
                    message = rewardInfo.description,
                    showDetails = rewardInfo.isComplete(),
                    onArrowClick = {}
                )
            }
        }
    }


    /*════════════════════════════════════════════════════════════════════*/
    /*  OTHER SMALL HELPERS                                              */
    /*════════════════════════════════════════════════════════════════════*/
    /**
     * Sets up the Terms and Conditions text for the user's country, with clickable
     * spans that open the terms and privacy pages through the [FeatureNavigator].
     */
    private fun setupTerms() = with(binding) {
        // Only the two country names matched below produce text. For any other country the builder
        // stays null and tvTerms gets a null text, which TextView shows as empty.
        var text = ""
        var builder: SpannableString? = null
        if (viewModel.countryName == "New Zealand") {
            text = getString(
                R.string.tandcs_hintnz
            )
            builder = SpannableString(text)
        } else if (viewModel.countryName == "Australia") {
            text = getString(
                R.string.tandcs_hint
            )
            builder = SpannableString(text)
        }
        val termsSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    featureNavigator.navigateToTopic(
                        ContentTopic.TERMS_AND_CONDITIONS.topicName,
                        getString(R.string.terms_and_conditions_heading)
                    )
                }
            }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                featureNavigator.navigateToTopic(
                    ContentTopic.PRIVACY_POLICY.topicName,
                    getString(R.string.privacy)
                )
            }
        }

        if (builder != null) {
            // The terms span starts at the first "Terms" in the text and is as long as
            // R.string.terms, so that resource must match the word in the hint text.
            val startTerms = text.indexOf("Terms")
            val endTerms = startTerms + getString(
                R.string.terms
            ).length
            builder.setSpan(termsSpan, startTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The privacy span works the same way, using the first "Privacy" and the length of
            // R.string.privacy.
            val startPrivacy = text.indexOf("Privacy")
            val endPrivacy = startPrivacy + getString(
                R.string.privacy
            ).length
            builder.setSpan(privacySpan, startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // LinkMovementMethod is what passes taps on the text to the clickable spans.
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
        tvTerms.text = builder
    }

    // Scroll to a section of the order

    private fun scrollToPoNumber() {
        // top is relative to the section's parent, so this scroll lands correctly only when the
        // section is a direct child of the scroll content.
        binding.scrollView.smoothScrollTo(0, binding.llPoNumberSection.top)
    }

    private fun scrollToDeliveryAddress() {
        binding.scrollView.smoothScrollTo(0, binding.llDeliveryAddressSection.top)
    }

    private fun scrollToParcelNotes() {
        // The parent's top plus the row's top gives the row's offset in the scroll content, for a
        // row nested one level down. The extra 20 px leave a little space above it, and scrollTo
        // jumps there without animating.
        val totalHeight =
            (binding.llOtherParcelNote.parent as View).top + binding.llOtherParcelNote.top - 20
        binding.scrollView.scrollTo(0, totalHeight)
    }

    private fun scrollToPaymentMethods() {
        binding.scrollView.smoothScrollTo(0, binding.llPaymentMethodsSection.top)
    }

    private fun scrollToBackOrder() {
        // Same two-level offset for the back-order chooser, with no extra space and no animation.
        val totalHeight =
            (binding.llChoosePartialOrComplete.parent as View).top + binding.llChoosePartialOrComplete.top
        binding.scrollView.scrollTo(0, totalHeight)
    }

    private fun handleNavigationTarget(target: CheckoutSection) {
        when (target) {
            // Each scroll is posted so it runs after pending layout, letting the section tops
            // reflect any visibility changes made by the latest render.
            CheckoutSection.PO_NUMBER -> binding.scrollView.post { scrollToPoNumber() }

            CheckoutSection.DELIVERY_ADDRESS -> binding.scrollView.post { scrollToDeliveryAddress() }

            CheckoutSection.PARCEL_NOTES -> binding.scrollView.post { scrollToParcelNotes() }

            CheckoutSection.PAYMENT_METHODS -> binding.scrollView.post { scrollToPaymentMethods() }

            CheckoutSection.BACK_ORDER_DELIVERY_OPTIONS -> binding.scrollView.post { scrollToBackOrder() }
        }
    }

    companion object

    /**
     * With no card, the add screen opens with code 0. With a card, the edit screen opens with code
     * 2 during payment authorisation and code 0 otherwise.
     */
    private fun openCards(isAuthorizingPayment: Boolean) {
        withState(viewModel) { state ->
            val card = state.creditCard
            if (card == null) startActivityForResult(
                CardsActivity.createAddIntent(requireActivity()), 0
            )
            else startActivityForResult(
                CardsActivity.createEditIntent(requireActivity(), card),
                if (isAuthorizingPayment) 2 else 0
            )
        }
    }


    // ───────────────────────────────────────────────────────────── ETA countdown timer ────────────────────────────────────────────────────
    private fun startCutOffCountdown(displayTime: ZonedDateTime) {
        // The remaining time is the cut-off minus now in milliseconds. For example, a cut-off 90
        // minutes away gives 5,400,000. A cut-off already in the past gives a non-positive value,
        // and Android's CountDownTimer then finishes right away.
        val remainingMillis = displayTime.toInstant().minusMillis(Instant.now().toEpochMilli()).toEpochMilli()

        cutOffTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725,000 ms shows 01:02:05. Hours are not wrapped, so 26 hours shows
                // as 26.
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                binding.tvEtaLine2.text =
                    String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
            }

            override fun onFinish() {
                // When the countdown ends, the second ETA line is hidden.
                binding.tvEtaLine2.visibility = View.GONE
            }
        }
        cutOffTimer?.start()
    }

    private fun renderCreditNotes(creditNoteList: List<CreditNoteWrapper>) {
        // All rows are removed and inflated again on each call, so the list always matches the
        // given list.
        binding.llCreditNotesContainer.removeAllViews()
        creditNoteList.forEach { creditNote ->
            val creditInfo = creditNote.originalNote
            val noteBinding = ItemCreditNoteBinding.inflate(
                layoutInflater, binding.llCreditNotesContainer,
                false
            )

            noteBinding.apply {
                tvCreditCode.text = creditInfo.creditCode
                tvCreditValue.text = getString(
                    R.string.shared_text_value_with_colon, CurrencyFormat.formatCurrency(
                        creditNote.balance
                    )
                )

                cbUseCredit.isChecked = creditNote.isSelected
                cbUseCredit.isEnabled = creditNote.isEnabled

                // Disabled credit notes are dimmed to 20 percent opacity.
                cbUseCredit.alpha =
                    if (creditNote.isEnabled) 1f else 0.2f

                // The amount to use is shown only for selected notes.
                tvCreditToUse.visibility = if (creditNote.isSelected) View.VISIBLE else View.GONE
                tvCreditToUse.text = CurrencyFormat.formatCurrency(
                    creditNote.amountToBeUsed
                )
                // The click is read after the checkbox toggles, so the new state is sent with the
                // note's code.
                cbUseCredit.setOnClickListener {
                    viewModel.toggleCreditNote(
                        creditInfo.creditCode, cbUseCredit.isChecked
                    )
                }
            }

            // Rows are inflated without being attached, then added here in list order.
            binding.llCreditNotesContainer.addView(noteBinding.root)
        }
    }


    private fun handleEtaState(etaState: EtaState) {
        // Any running countdown is cancelled first, so a stale timer cannot overwrite the new ETA
        // text.
        cutOffTimer?.cancel()
        binding.apply {
            when (etaState) {
                /* No ETA line */
                is EtaHidden -> tvEtaLine2.visibility = View.GONE

                is EtaEstimate -> {
                    tvEtaLine2.visibility = View.VISIBLE
                    tvEtaLine2.text =
                        getString(R.string.default_delivery_date_message, etaState.date)
                }

                is EtaCutOff -> {
                    tvEtaLine2.visibility = View.VISIBLE
                    startCutOffCountdown(etaState.cutOff)
                }
            }
        }
    }

    /**
     * While fetching, the spinner replaces the ETA content, and the content comes back when the
     * fetch stops.
     */
    private fun toggleEtaLoader(isFetching: Boolean) {
        binding.apply {
            if (isFetching) {
                pbEtaLoader.visibility = View.VISIBLE
                rlOrderEtaContent.visibility = View.GONE
            } else {
                pbEtaLoader.visibility = View.GONE
                rlOrderEtaContent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uninitialized and Loading hide the content behind a progress view. Success reveals it. Fail
     * shows a toast and pops the fragment.
     */
    private fun handleDetailsState(detailsState: com.airbnb.mvrx.Async<*>) {
        binding.apply {
            when (detailsState) {
                is Uninitialized, is Loading -> {
                    layoutLoading.progressContainer.visibility = View.VISIBLE
                    clContent.visibility = View.GONE
                }

                is Success -> {
                    layoutLoading.progressContainer.visibility = View.GONE
                    clContent.visibility = View.VISIBLE
                }

                is Fail -> {
                    requireContext().showToast(
                        R.string.please_try_it_later
                    )
                    findNavController().popBackStack()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 0 and 1 both mean a card was chosen or added. On RESULT_OK the card, which
        // may be null, goes to onCardSelected.
        when (requestCode) {
            // Select or add a card ----------------------------------------
            0, 1 -> if (resultCode == Activity.RESULT_OK) {
                val card = data?.let {
                    IntentCompat.getParcelableExtra(it, "result_selected_or_added_card", Card::class.java)
                }
                viewModel.onCardSelected(card)
            }

            // Card for payment authorisation ------------------------------
            2 -> when (resultCode) {
                // For authorisation, a card is passed with true only when present. A missing card
                // is ignored.
                Activity.RESULT_OK -> {
                    val card = data?.let {
                        IntentCompat.getParcelableExtra(it, "result_selected_or_added_card", Card::class.java)
                    }
                    if (card != null) {
                        viewModel.onCardSelected(card, true)
                    }
                }

                // Cancelling authorisation shows the last error dialog again, if one was built.
                Activity.RESULT_CANCELED -> errorDialogInstance?.show()
            }

            // Add a delivery address ---------------------------------------
            3 -> if (resultCode == Activity.RESULT_OK) {
                val newAddress =
                    data?.let { IntentCompat.getParcelableExtra(it, "result_address", AddressItem::class.java) }

                // A one-off address replaces the ship-to through setOneOffAddress. Otherwise it is
                // reported as a new address, with its billing flag.
                if (data != null && data.getBooleanExtra("is_one_off_address", false)) {
                    // One-time ship-to
                    newAddress?.let { viewModel.setOneOffAddress(it) }
                } else {
                    // A missing extra or missing data counts as not used for billing.
                    val isBilling = data?.getBooleanExtra("used_as_billing", false) ?: false
                    newAddress?.let { viewModel.onAddressAdded(isBilling, false, it) }
                }
            }


            // Edit existing delivery address -----------------------------
            4 -> if (resultCode == Activity.RESULT_OK) {
                val updatedAddress =
                    data?.let { IntentCompat.getParcelableExtra(it, "result_address", AddressItem::class.java) }
                val isBilling = data?.getBooleanExtra("used_as_billing", false) ?: false

                // The first matching branch wins, checked in this order: one-off address, edited
                // address, removed address.
                when {
                    data != null && data.getBooleanExtra("is_one_off_address", false) -> {
                        updatedAddress?.let { viewModel.setOneOffAddress(it) }
                    }

                    data != null && data.hasExtra("address_edited") -> {
                        updatedAddress?.let {
                            // The edited address's identifier comes from the address_edited extra
                            // and is passed along with the billing flag.
                            viewModel.onAddressEdited(data.getStringExtra("address_edited"), isBilling, it)
                        }
                    }

                    data != null && data.hasExtra("address_removed") -> {
                        // Removal passes only the identifier from the address_removed extra.
                        viewModel.onAddressRemoved(data.getStringExtra("address_removed"))
                    }

                    data != null && data.getBooleanExtra("is_one_off_address", false) &&
                            updatedAddress != null -> {
                        viewModel.onAddressAdded(isBilling, true, updatedAddress)
                    }
                }
            }
        }
    }

}
