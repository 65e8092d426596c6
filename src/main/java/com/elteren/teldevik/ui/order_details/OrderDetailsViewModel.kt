/*
 * Loads a sales order as soon as the view model is created and turns it into display strings and
 * flags in OrderDetailsState. It then handles order cancellation, invoice and PDF requests, and
 * expanding or collapsing order items. Network results come back as Async values through execute,
 * and one-shot UI actions go into the event field until clearStateFlags resets it. A successful
 * cancel reloads the order, so the shown details follow the server again.
 */
package com.elteren.teldevik.ui.order_details

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.SalesOrder
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.network.response.PojoSuccess
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.math.CurrencyFormat
import app.shared.DateFormatter
import app.featureflag.FeatureGate
import app.interactors.AccountInteractor
import app.interactors.OrderInteractor
import app.orderdetails.OrderDetailsPresModel
import app.orderdetails.OrderItemWrapper
import presentation.CancelFailed
import presentation.OpenInvoice
import presentation.ShowError
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

class OrderDetailsViewModel(
    initialState: OrderDetailsState,
    private val transactionsRepository: OrderInteractor,
    private val accountRepository: AccountInteractor,
    private val featureFlagManager: FeatureGate,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) : BaseMvRxViewModel<OrderDetailsState>(initialState) {

    /**
     * Fetching starts in init, so the first state the screen sees already has the order request
     * underway.
     */
    init {
        loadOrderDetails()
    }

    companion object: MavericksViewModelFactory<OrderDetailsViewModel, OrderDetailsState> {
        /**
         * Dependencies come from the app singleton; the !! makes creation throw if either the
         * feature flag manager or the analytics manager is null.
         */
        override fun create(viewModelContext: ViewModelContext, state: OrderDetailsState): OrderDetailsViewModel = OrderDetailsViewModel(
            initialState = state,
            transactionsRepository = TeldevikApp.getInstance().getRepositoryProvider().checkoutRepository,
            accountRepository = TeldevikApp.getInstance().getRepositoryProvider().userRepository,
            featureFlagManager = TeldevikApp.getInstance().featureFlagManager!!,
            analyticsManager = TeldevikApp.getInstance().analyticsManager!!,
            surveyLauncher = SurveyPresenter(),
        )


        override fun initialState(
            viewModelContext: ViewModelContext,
        ): OrderDetailsState {
            // These casts need a fragment-backed context whose fragment is an
            // OrderDetailsFragment; any other context throws ClassCastException.
            val args = (viewModelContext as FragmentViewModelContext).fragment

            val orderCode = (args as OrderDetailsFragment).orderCode

            return OrderDetailsState(orderCode)
        }
    }

    /**
     * Fetches the SalesOrder for the current orderCode and maps it to an OrderDetailsPresModel
     * inside the Single chain, with the schedulers applied by defaultSingleSchedulers. The result
     * is written to state through execute. It is called from init and again after a successful
     * cancel.
     */
    private fun loadOrderDetails() = withState { state ->
        val request = transactionsRepository
            .getSalesOrder(state.orderCode)
            .map { details ->
                val etaShipDate = details.shippingDate?.takeIf { it.isNotBlank() }?.let { DateFormatter.formatSlashedDate(it) }
                    .orEmpty()

                val orderDate = DateFormatter.formatDate(
                    details.salesOrderDate,
                    display = true,
                    style = DateFormatter.DateFormatStyle.DATE_TIME_SLASHED,
                )

                // Every amount is passed through formatMoney. For example, totalRate 110, taxRate
                // 8 and freightRate 5 give a subtotal of formatMoney(97). Shipping and
                // shippingHandling both come from freightRate.
                val format = CurrencyFormat
                val shipping = format.formatMoney(details.freightRate)
                // Subtotal excludes tax and freight
                val subTotal = format.formatMoney(details.totalRate - (details.taxRate + details.freightRate))
                val total = format.formatMoney(details.totalRate)
                val tax = format.formatMoney(details.taxRate)
                val discount = format.formatMoney(details.couponDiscount)
                val shippingHandling = format.formatMoney(details.freightRate)

                val shipTo = formatShipTo(details)
                val deliveryNotes = details.deliveryNotes

                // The second wrapper argument is true only for items that have bundle components.
                val items = details
                    .orderItems
                    .map { item -> OrderItemWrapper(item, item.bundleComponents.isNotEmpty(), true) }

                // The payment method is matched against "Check/Cheque" ignoring case.
                val isCheckCheque = details.paymentMethod.equals("Check/Cheque", ignoreCase = true)
                val poNumber = details.poNumber
                val trackingStatus = details.trackingStatus
                val invoiceCode = details.invoiceCode

                // The invoice can be viewed only when the account is not registered and an invoice
                // code is present.
                val canViewInvoice = !accountRepository.isRegistered() && details.invoiceCode.isNotBlank()
                val canCancelOrder = details.canCancel

                // Most arguments are positional, so their order must match the
                // OrderDetailsPresModel constructor.
                OrderDetailsPresModel(
                    details.salesOrderCode,
                    details.paymentMethod,
                    etaShipDate,
                    orderDate,
                    total,
                    tax,
                    discount,
                    shippingHandling,
                    shipTo,
                    deliveryNotes,
                    items,
                    isCheckCheque,
                    subTotal,
                    shipping,
                    poNumber,
                    trackingStatus,
                    invoiceCode,
                    canViewInvoice,
                    canCancelOrder,
                    contactName = details.shipToName,
                    phone = details.shipToPhone,
                )
            }
            .compose(RequestTransformers.defaultSingleSchedulers())

        request.execute {
            // Only a Success fills the model and the button flags. Loading and failure store just
            // the Async, so a previously loaded model stays in state while a reload runs.
            if (it is Success) {
                copy(
                    orderDetailsRequest = it,
                    orderDetailsPresModel = it(),
                    isViewPdfVisible = it()?.trackingStatus != "Cancelled",
                    isCancelOrderVisible = it()?.canCancel == true && featureFlagManager.isCancelOrderEnabled(),
                )
            } else {
                copy(orderDetailsRequest = it)
            }
        }
    }

    /**
     * Joins the non-empty address parts with newlines, and only the name gets no leading newline.
     * For example, name "A" plus city "B" gives "A\nB". An empty name with city "B" gives "\nB".
     */
    private fun formatShipTo(details: SalesOrder): String {
        return buildString {
            if (details.shipToName.isNotEmpty()) append(details.shipToName)
            if (details.shipToAddress.isNotEmpty()) append("\n${details.shipToAddress}")
            if (details.shipToCity.isNotEmpty()) append("\n${details.shipToCity}")
            if (details.shipToState.isNotEmpty()) append("\n${details.shipToState}")
            if (details.shipToPostalCode.isNotEmpty()) append("\n${details.shipToPostalCode}")
            if (details.shipToCountry.isNotEmpty()) append("\n${details.shipToCountry}")
            if (details.shipToPhone.isNotEmpty()) append("\n${details.shipToPhone}")
        }
    }

    /**
     * Sends the cancel request for the current orderCode, with the schedulers applied by
     * defaultSchedulers. Its Async is stored in cancelOrderRequest.
     */
    fun cancelOrder2() = withState { state ->

        val request = NetworkRequest.service
            .cancelOrder(state.orderCode)
            .compose(RequestTransformers.defaultSchedulers())

        request.execute { requestState ->
            if (requestState is Success) {
                // A response whose Result is false is a refusal: the cancel state is stored and the
                // server's reason is shown.
                requestState()?.takeIf { it.Result }?.let { pojoSuccess ->
                    loadOrderDetails()

                    // Built from the state captured when the call started, with canCancel set to
                    // false and both buttons hidden. The screen updates right away while the
                    // reload started above is still running.
                    copy(
                        orderDetailsPresModel = state.orderDetailsPresModel?.copy(canCancel = false),
                        cancelOrderRequest = requestState,
                        isViewPdfVisible = false,
                        isCancelOrderVisible = false
                    )
                } ?: copy(
                    cancelOrderRequest = requestState,
                    event = ShowError(requestState()?.Message.orEmpty())
                )
            } else if (requestState is Fail<*>) {
                // A transport failure raises CancelFailed, whereas a refusal from the server
                // raises ShowError with its message.
                copy(
                    cancelOrderRequest = requestState,
                    event = CancelFailed
                )
            } else {
                copy(cancelOrderRequest = requestState)
            }
        }
    }

    /**
     * An event stays in state until this is called, so the screen calls it after acting on one to
     * avoid handling it again.
     */
    fun clearStateFlags() = setState { copy(event = null) }

    /**
     * Finds the item by itemCode and flips isArrowUp on every item with that code. If no item
     * matches, or the match has no arrow, the state is returned unchanged.
     */
    fun toggleOrderItem(orderItem: OrderItemWrapper) {
        setState {
            val selectedItem = this.orderDetailsPresModel?.orderItems
                ?.find { it.orderItem.itemCode == orderItem.orderItem.itemCode }
                ?.takeIf { it.hasArrow }
                ?: return@setState this

            copy(
                orderDetailsPresModel = this.orderDetailsPresModel?.let { model ->
                    model.copy(
                        orderItems = model.orderItems.map { item ->
                            item.copy(
                                isArrowUp = if (selectedItem.orderItem.itemCode == item.orderItem.itemCode) {
                                    !item.isArrowUp
                                } else {
                                    item.isArrowUp
                                }
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Hands the given lifecycle to the survey launcher under the order-view screen name.
     */
    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.ORDER_VIEW, lifecycle)
    }

    fun logOrderView() {
        analyticsManager.trackScreen(ScreenName.ORDER_VIEW)
    }

    /**
     * Emits OpenInvoice with the model's invoice code, or an empty code when no model has loaded.
     */
    fun openInvoice() {
        setState {
            val invoiceCode = this.orderDetailsPresModel?.invoiceCode.orEmpty()

            copy(
                event = OpenInvoice(invoiceCode)
            )
        }
    }

    /**
     * Requests the "SalesOrder" PDF for the current orderCode. viewPDFEvent holds whatever value
     * the Async currently carries, which is null while none is available.
     */
    fun requestViewPdf() = withState { state ->
        val request = NetworkRequest
            .service
            .viewPDF("SalesOrder", state.orderCode)
            .compose(RequestTransformers.defaultSchedulers())

        request.execute {
            copy(viewPDFRequest = it, viewPDFEvent = it.invoke() as ViewPdf?)
        }
    }
}
