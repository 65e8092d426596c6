/*
 * Drives the invoice details screen by updating its state and emitting events. Construction calls
 * initialize, which either sets a close event or loads the invoice through OrderInteractor. The
 * loaded invoice is mapped to display strings and flags, and execute stores both the Async
 * progress and its unwrapped value. User actions then update that state: they toggle bundle
 * chevrons, emit an event to open the received-items screen, or request a PDF. An event stays in
 * state until the UI calls clearEvent. The companion factory wires dependencies from the app
 * singleton and takes the invoice code from the hosting fragment.
 */
package com.elteren.teldevik.ui.invoice_details

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import com.teldevik.core.entities.Invoice
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.interactors.AccountInteractor
import app.interactors.OrderInteractor
import invoice.InvoiceDetailsPresModel
import invoice.InvoiceItemWrapper
import invoice.LaunchCheckReceivedItemsScreen
import invoice.CloseInvoiceScreen
import app.math.CurrencyFormat
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import app.shared.DateFormatter
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

class InvoiceDetailsViewModel(
    initialState: InvoiceDetailsState,
    private val transactionsRepository: OrderInteractor,
    private val accountRepository: AccountInteractor,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher)
    : BaseMvRxViewModel<InvoiceDetailsState>(initialState) {

    /**
     * Checks if the account is registered.
     *  A. If it is, only the default event is set
     *  B. Otherwise the invoice is fetched from the server
     */
    private fun initialize() {
        // isRegistered() is the stored order-only flag: such an account gets the close event
        // instead of the invoice, and reinitialize() repeats this same check.
        when(accountRepository.isRegistered()) {
            true -> {
                // order-only - set the default event
                setState { setDefaultEvent(this) }
            }
            else -> {
                // fetch the invoice details
                withState { fetchInvoice(it) }
            }
        }
    }

    /**
     * Only the event changes, so invoiceDetailsPresModel stays null on this path and the item
     * summary would be built empty.
     */
    private fun setDefaultEvent(state: InvoiceDetailsState): InvoiceDetailsState {
        return state.copy(event = CloseInvoiceScreen)
    }

    /**
     * execute reduces every emission (Loading, then Success or Fail) through applyInvoiceRequest,
     * so state reflects progress and not just the final result.
     */
    private fun fetchInvoice(state: InvoiceDetailsState) {
        transactionsRepository.getInvoiceDetails(state.invoiceCode)
                .map { toPresModel(it) }
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute { applyInvoiceRequest(this, it) }
    }

    /**
     * Turns the raw invoice into display-ready values, mostly formatted money and dates plus flags
     * that drive what the screen hides or shows.
     */
    private fun toPresModel(response: Invoice): InvoiceDetailsPresModel {
        val invoiceCode = response.invoiceCode
        val paymentMethod = response.paymentMethod
        // A missing shipping date is passed to the formatter as an empty string rather than null.
        val shippingDate = DateFormatter.formatSlashedDate(response.shippingDate ?: "")
        val invoiceDate = DateFormatter.formatDate(response.invoiceDate, true)
        // Subtotal is total minus tax and freight, e.g. total 110.0, tax 8.0, freight 2.0 gives
        // 100.0 before formatting.
        val subTotal = CurrencyFormat.formatMoney((response.totalRate) -
                (response.taxRate + response.freightRate))
        // freightRate is formatted twice, here and on the freightRate line below, filling both
        // otherCharges and freightRate.
        val otherCharges = CurrencyFormat.formatMoney(response.freightRate)
        // Left as a raw number, unlike the other amounts, which are formatted strings.
        val totalRate = response.totalRate
        val vat = CurrencyFormat.formatMoney(response.taxRate)

        val couponDiscount = CurrencyFormat.formatMoney(response.couponDiscount)
        val freightRate = CurrencyFormat.formatMoney(response.freightRate)

        val shipToAddress = formatShipToAddress(response)
        val deliveryNotes = response.deliveryNotes
        // Every item starts with its chevron up; only items whose itemType is exactly "Bundle"
        // (case-sensitive) get an arrow.
        val items = response.items.map { item ->
            val isChevronUp = true
            InvoiceItemWrapper(item, item.itemType == "Bundle", isChevronUp)
        }
        // Case-insensitive substring test, so any payment method text containing "check/cheque"
        // counts.
        val isCheck = response.paymentMethod.contains("Check/Cheque", ignoreCase = true)
        val trackingStatus = response.trackingStatus
        val dueDate = response.dueDate
        val poNumber = response.poNumber
        val paymentReceived = response.paymentsReceived
        val balance = response.balance
        // Zero or negative balance counts as paid, e.g. an overpayment leaving -5.0.
        val isPaid = response.balance <= 0.0
        // Exact comparison: the section is hidden only for a discount of exactly 0.0.
        val hideDiscountSection = response.couponDiscount == 0.0
        val salesOrderCode = response.salesOrderCode

        // Arguments are positional, so their order must follow the InvoiceDetailsPresModel
        // constructor's parameter order.
        return InvoiceDetailsPresModel(invoiceCode,
                paymentMethod,
                shippingDate,
                invoiceDate,
                totalRate,
                vat,
                couponDiscount,
                freightRate,
                shipToAddress,
                deliveryNotes,
                items,
                isCheck,
                subTotal,
                otherCharges,
                trackingStatus,
                dueDate,
                poNumber,
                paymentReceived,
                balance,
                isPaid,
                hideDiscountSection,
                salesOrderCode)
    }

    private fun applyInvoiceRequest(state: InvoiceDetailsState,
                                    it: Async<InvoiceDetailsPresModel>): InvoiceDetailsState {
        // it() is the Async's value: set on Success, and null while a value-less Loading or Fail
        // is present, so a reload clears the shown pres model until data returns.
        return state.copy(invoiceDetailsRequest = it,
                invoiceDetailsPresModel = it())
    }

    /**
     * For example, name "A" and city "B" with everything else empty give "A\nB".
     */
    private fun formatShipToAddress(details: Invoice): String {
        // name, address, city, state, postal code, country and phone, each non-empty one on its own line
        return buildString {
            if (details.shipToName.isNotEmpty()) append(details.shipToName)
            if (details.shipToAddress.isNotEmpty()) appendLine().append(details.shipToAddress)
            if (details.shipToCity.isNotEmpty()) appendLine().append(details.shipToCity)
            if (details.shipToState.isNotEmpty()) appendLine().append(details.shipToState)
            if (details.shipToPostalCode.isNotEmpty())
                appendLine().append(details.shipToPostalCode)
            if (details.shipToCountry.isNotEmpty()) appendLine().append(details.shipToCountry)
            if (details.shipToPhone.isNotEmpty()) appendLine().append(details.shipToPhone)
        }
    }

    /**
     * The UI calls this after acting on an event so the same event is not handled again on the
     * next render.
     */
    fun clearEvent() {
        setState { copy(event = null) }
    }

    // launches a new screen
    fun refreshItemSummary() {
        setState { buildItemSummary(this) }
    }

    /**
     * Without a loaded pres model the event carries an empty invoice code and an empty item list.
     */
    private fun buildItemSummary(state: InvoiceDetailsState): InvoiceDetailsState {
        val invoiceCode = state.invoiceDetailsPresModel?.invoiceCode ?: ""
        val items = state.invoiceDetailsPresModel?.items?.map { it.invoiceItem } ?: listOf()
        return state.copy(event = LaunchCheckReceivedItemsScreen(invoiceCode, items))
    }

    fun selectItem(wrapper: InvoiceItemWrapper) {
        setState { toggleItemSelection(wrapper, this) }
    }

    private fun toggleItemSelection(it: InvoiceItemWrapper,
                                    state: InvoiceDetailsState): InvoiceDetailsState {
        // Matching is by itemCode, and only the first match decides whether a toggle is allowed.
        val selectedItem = state.invoiceDetailsPresModel?.items?.find { item ->
            item.invoiceItem.itemCode == it.invoiceItem.itemCode
        }
        // only bundles have a chevron to toggle
        if (selectedItem == null || !selectedItem.hasArrow) {
            // Returns the same state unchanged, so a tap on a non-bundle item has no effect.
            return state
        }
        // presModel cannot be null here, since a null model makes selectedItem null and returns
        // early above.
        val updatedPresModel = state.invoiceDetailsPresModel?.let { presModel ->
            presModel.copy(items = presModel.items.map { item ->
                // invert the chevron of the selected item
                item.copy(
                        isArrowUp = when (selectedItem.invoiceItem.itemCode == item.invoiceItem.itemCode) {
                            // Every item sharing the selected itemCode flips, so two lines with
                            // code X both toggle from one tap.
                            true -> !item.isArrowUp
                            else -> item.isArrowUp
                        })
            })
        }
        return state.copy(invoiceDetailsPresModel = updatedPresModel)
    }

    /**
     * Nothing is reset first; the previous event and pres model remain until the new result
     * replaces them.
     */
    fun reinitialize() = initialize()

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.INVOICE_VIEW, lifecycle)
    }

    fun trackInvoiceView() {
        analyticsManager.trackScreen(ScreenName.INVOICE_VIEW)
    }

    /**
     * Reads current state only to get the invoice code for the request.
     */
    fun viewPdf() = withState {
        requestPdf(it)
    }

    private fun requestPdf(state: InvoiceDetailsState) {
        // Calls the network service directly rather than the injected interactors, with the
        // document type fixed to "Invoice".
        NetworkRequest.service.viewPDF("Invoice", state.invoiceCode)
                .compose(RequestTransformers.defaultSchedulers())
                .execute { applyPdfRequest(this, it) }
    }

    private fun applyPdfRequest(state: InvoiceDetailsState,
                                it: Async<ViewPdf>): InvoiceDetailsState {
        // viewPDFEvent follows the same unwrapping as the invoice: set on Success, null otherwise.
        return state.copy(viewPDFRequest = it, viewPDFEvent = it())
    }

    /**
     * Mavericks uses this companion to build both the initial state and the view model.
     */
    companion object : MavericksViewModelFactory<InvoiceDetailsViewModel,
            InvoiceDetailsState> {
        override fun create(viewModelContext: ViewModelContext,
                            state: InvoiceDetailsState): InvoiceDetailsViewModel {
            // checkoutRepository serves as the OrderInteractor and userRepository as the
            // AccountInteractor.
            val transactionRepository = TeldevikApp
                    .getInstance()
                    .getRepositoryProvider()
                    .checkoutRepository
            val accountRepository = TeldevikApp
                    .getInstance()
                    .getRepositoryProvider()
                    .userRepository
            val analyticsManager = TeldevikApp
                    .getInstance()
                    .analyticsManager
            // Each view model gets its own SurveyPresenter instance.
            val surveyLauncher = SurveyPresenter()
            return InvoiceDetailsViewModel(state,
                    transactionRepository,
                    accountRepository,
                    analyticsManager,
                    surveyLauncher)
        }

        override fun initialState(viewModelContext: ViewModelContext): InvoiceDetailsState {
            // Requires creation from an InvoiceDetailsFragment; any other context or fragment
            // makes the casts throw ClassCastException.
            return InvoiceDetailsState(invoiceCode = (viewModelContext as FragmentViewModelContext)
                    .let { (it.fragment as InvoiceDetailsFragment).invoiceCode })
        }

    }

    init {
        // Runs after the constructor properties are assigned, so initialize can already use
        // accountRepository and transactionsRepository.
        initialize()
    }
}
