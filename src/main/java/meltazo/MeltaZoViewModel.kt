/*
 * Drives a screen where the user pays several invoices with a credit card. It loads the invoices,
 * the last used card and the active credit notes in one zipped request, then keeps them in
 * MeltaZoState. User actions change that state through setState: selecting or filtering invoices,
 * editing amounts, picking a card or payment method. Each change to the invoices list recomputes
 * the totals through the subscription set up in init. Paying first validates a withState snapshot,
 * which may post a single error event, and only then builds and sends the payment request.
 */
package meltazo

import app.base.BaseMvRxViewModel
import app.math.CurrencyFormat
import app.shared.DeviceInfo2
import app.shared.SessionManager
import app.shared.UserSession
import com.elteren.teldevik.model.CreditCardInfo
import com.elteren.teldevik.network.requests.InvoicePaymentRequestBody
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.multi_invoice_payment.MeltaZoState
import io.reactivex.Single
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import payment.Card
import payment.CreditCardMapper
import payment.NewCreditCard
import payment.SavedCreditCard
import java.util.concurrent.TimeUnit

class MeltaZoViewModel(
    initialState: MeltaZoState
) : BaseMvRxViewModel<MeltaZoState>(initialState) {

    init {
        // Totals are not recomputed in each action; any setState that replaces the invoices list
        // (load, toggle, filter, amount edit, error marking) reaches this block, which derives
        // every total from that one list.
        selectSubscribe(MeltaZoState::invoices) { invoices ->
            setState {
                updateTotals(invoices)
            }
        }

        // checkSessionReady returns true when the user has to sign in, so data is loaded only when
        // it returns false.
        if (!checkSessionReady()) {
            loadInvoiceData()
        }
    }

    /**
     * Both pay and confirmPayment go through the same validation in requestPayment before anything
     * is sent.
     */
    fun pay() = requestPayment()

    fun selectPaymentMethod(method: PaymentMethod) =
        setState { withPaymentMethod(method) }

    fun selectInvoiceFilter(selection: InvoiceFilter, updateValue: Boolean) {
        // With DUE_THIS_MONTH, selecting (updateValue true) also catches overdue invoices, while
        // deselecting clears only those due this month, so overdue picks survive.
        val predicate: (InvoiceToPayWrapper) -> Boolean = when (selection) {
            InvoiceFilter.ALL_INVOICES -> { invoice -> true }
            InvoiceFilter.DUE_THIS_MONTH -> { invoice ->
                if (updateValue) invoice.isOverdue || invoice.isDueThisMonth
                else invoice.isDueThisMonth
            }
            InvoiceFilter.OVERDUE -> { invoice -> invoice.isOverdue }
        }

        setState {
            filterInvoices(selection, predicate, updateValue)
        }
    }

    fun confirmPayment() = requestPayment()

    fun clearError() = setState { copy(event = null) }

    fun refreshCardSelection() {
        // Carries the current card, which may be null, in the event so the add-card screen can
        // start from it.
        setState { copy(event = LaunchAddCardScreen(creditCard)) }
    }

    // Returns true when the user has to sign in again, in which case nothing is loaded
    private fun checkSessionReady(): Boolean {
        // The token check runs first; `== true` makes a null order-only flag count as false.
        return when {
            !SessionManager.hasAuthToken() -> {
                setState { copy(event = SessionRequired) }
                true
            }

            UserSession.getOrderOnly() == true -> {
                setState { copy(event = SessionRequired) }
                true
            }

            else -> false
        }
    }

    fun updateInvoiceAmount(
        invoice: InvoiceToPayWrapper,
        newAmount: String
    ) {
        setState {
            var event: SingleEvent? = null
            // Only the invoice with the same code and different text is rebuilt; the others keep
            // their instances. If nothing changes, event stays null and any pending event is
            // cleared at the copy below.
            val updatedInvoices = invoices.mapIndexed { index, inv ->
                if (inv.invoice.invoiceCode == invoice.invoice.invoiceCode &&
                    inv.enteredAmountToPay != newAmount
                ) {
                    // Text that does not parse counts as zero. For example, "abc" on a selected
                    // invoice gives ZeroInvoiceAmountError, while on an unselected one it is
                    // stored with no error.
                    val value = newAmount.toDoubleOrNull() ?: 0.0

                    when {
                        // Balance is checked before zero. With balance 120.0, entering "150" flags
                        // AmountGreaterThanBalance at this invoice's position in the full list.
                        value > inv.invoice.balance -> {
                            event = SingleEvent(AmountGreaterThanBalance(inv.dueStatus, index))
                            inv.copy(enteredAmountToPay = newAmount, hasErrorInAmount = true)
                        }

                        value == 0.0 && inv.isSelected -> {
                            event = SingleEvent(ZeroInvoiceAmountError(inv.dueStatus, index))
                            inv.copy(enteredAmountToPay = newAmount, hasErrorInAmount = true)
                        }

                        else -> {
                            inv.copy(enteredAmountToPay = newAmount, hasErrorInAmount = false)
                        }
                    }
                } else {
                    inv
                }
            }

            copy(invoices = updatedInvoices, event = event)
        }
    }

    fun selectCard(card: Card?) {
        setState {
            copy(
                creditCard = card,
            )
        }
    }

    fun toggleInvoiceSelection(invoice: InvoiceToPayWrapper) {
        setState {
            copy(
                invoices = invoices.map {
                    if (it.invoice.invoiceCode == invoice.invoice.invoiceCode)
                        // Selecting fills in the full balance as text (balance 45.5 gives "45.5");
                        // deselecting resets to "0.00". Both clear any earlier amount error.
                        it.copy(
                            isSelected = !it.isSelected,
                            enteredAmountToPay = if (!it.isSelected) it.invoice.balance.toString() else "0.00",
                            hasErrorInAmount = false
                        )
                    else it
                }
            )
        }
    }

    fun refreshInvoices() = loadInvoiceData()

    fun setGroupFlag(group: InvoiceGroup, value: Boolean) {
        setState {
            val updated = when (group) {
                InvoiceGroup.Overdue -> groupState.copy(isOverdueExpanded = value)
                InvoiceGroup.DueThisMonth -> groupState.copy(isDueThisMonthExpanded = value)
                InvoiceGroup.NotDue -> groupState.copy(isNotDueExpanded = value)
            }
            copy(groupState = updated)
        }
    }

    private fun submitIfValid(state: MeltaZoState) {
        // isPaymentValid posts its own error event, so a false result just stops here without
        // further action.
        if (!isPaymentValid(state)) return
        submitPayment()
    }

    private fun isPaymentValid(state: MeltaZoState): Boolean {
        // Checks run in a fixed order and the first failure wins: per-invoice amounts, then a zero
        // total, then a missing card, then an expired saved card. Only one event is posted per
        // attempt.
        if (!validateInvoiceAmounts(state.invoices)) return false

        // totalToPay is the value set by updateTotals and is compared exactly against 0.0.
        if (state.totalToPay == 0.0) {
            setState {
                copy(event = SingleEvent(ZeroAmountError))
            }
            return false
        }

        if (state.creditCard == null) {
            setState {
                copy(event = SingleEvent(NoCardError))
            }
            return false
        }

        // A card whose isSaved is true is cast to SavedCreditCard; an expired one is rejected with
        // CvvRequiredError rather than being sent.
        if (state.creditCard.isSaved) {
            val savedCard = state.creditCard as SavedCreditCard
            if (savedCard.isExpired) {
                setState {
                    copy(event = SingleEvent(CvvRequiredError))
                }
                return false
            }
        }
        return true
    }

    private fun validateInvoiceAmounts(invoices: List<InvoiceToPayWrapper>): Boolean {
        // Only selected invoices are checked. The return inside forEach leaves the whole function,
        // so only the first bad invoice is reported.
        val selectedInvoices = invoices.filter { it.isSelected }

        selectedInvoices.forEach { invoice ->
            val amount = invoice.enteredAmountToPay.toDoubleOrNull()

            // MISSING / INVALID AMOUNT
            if (amount == null) {
                setState { showInvalidAmountError(invoice, invoices) }
                return false
            }

            // ZERO AMOUNT NOT ALLOWED
            if (amount == 0.0) {
                setState { showZeroInvoiceAmountError(invoice, invoices) }
                return false
            }

            // AMOUNT > BALANCE NOT ALLOWED
            if (amount > invoice.invoice.balance) {
                setState { showOverBalanceError(invoice, invoices) }
                return false
            }
        }

        return true
    }

    private fun loadInvoiceData() {
        // Asks for up to 500 invoices from the first page. Any error or a timeout (the client's
        // three minutes) fails the whole zip, so the card and credit notes are dropped too.
        val invoiceHistorySingle = NetworkRequest.service
            .getInvoiceHistory(500, 1, true, true)
            .singleOrError()
            .timeout(3, TimeUnit.MINUTES)

        val lastUsedCardSingle = NetworkRequest.service
            .getLastUsedCard()

        val activeCreditNotesSingle = NetworkRequest.service
            .getActiveCreditNotes()

        // zip emits only after all three requests succeed, so the three results land in state
        // together as one Triple.
        val combinedSingle =
            Single.zip(
                invoiceHistorySingle,
                lastUsedCardSingle,
                activeCreditNotesSingle
            ) { invoiceResponse, lastUsedCardResponse, creditnotes ->
                Triple(invoiceResponse, lastUsedCardResponse, creditnotes)
            }
                .compose(RequestTransformers.defaultSingleSchedulers())

        // Loading and other non-terminal states fall to the else branch, which records only the
        // request status.
        combinedSingle.execute {
            when (it) {
                is Success -> {
                    val result = it()
                    val pojoInvoiceHistory = result?.first
                    val lastUsedCardResponse = result?.second
                    val creditNotesResponse = result?.third

                    val creditNotes =
                        creditNotesResponse?.result ?: emptyList()

                    // A missing result or history becomes an empty list, and an empty list then
                    // posts SessionRequired below.
                    val invoices = pojoInvoiceHistory?.Result?.InvoiceHistory
                        ?.let { invoiceHistory -> invoiceHistory.toInvoiceWrappers() }
                        ?: emptyList()

                    // Only the first card in the response is used; null passes through to the
                    // mapper.
                    val paymentCard = lastUsedCardResponse?.results?.firstOrNull()

                    copy(
                        invoices = invoices,
                        creditCard = CreditCardMapper.toSavedCard(paymentCard),
                        availableCreditNotes = creditNotes,
                        invoiceListRequest = it,
                        event = if (invoices.isEmpty()) SessionRequired else this.event
                    )
                }

                else -> copy(invoiceListRequest = it)
            }
        }
    }

    private fun MeltaZoState.updateTotals(
        invoices: List<InvoiceToPayWrapper>
    ): MeltaZoState {
        // Each total is derived from the same list passed in, so totals and invoices stay
        // consistent within one state.
        val totalToPay = invoices.sumSelectedEnteredAmounts()
        val totalSelected = invoices.sumSelectedBalance()
        val totalDueThisMonth = invoices.sumDueThisMonthBalance()
        val totalOverdue = invoices.sumOverdueBalance()

        return copy(
            totalOutstanding = invoices.sumPostedBalance(),
            totalSelected = totalSelected,
            totalToPay = totalToPay,
            totalDueThisMonth = totalDueThisMonth,
            totalOverdue = totalOverdue
        )
    }

    /**
     * Reads the current state again through withState rather than reusing the snapshot that
     * isPaymentValid checked.
     */
    private fun submitPayment() = withState { state ->

        val body = InvoicePaymentRequestBody()

        val selectedInvoices = state.invoices.filter { it.isSelected }

        body.InvDetails = selectedInvoices.map {
            InvoicePaymentRequestBody.InvoiceItem(
                it.invoice.invoiceCode,
                it.enteredAmountToPay.toDouble()
            )
        }

        val card = state.creditCard
        // A new card's details go in the body. A saved card sends an empty CreditCardInfo here and
        // its cardCode as a parameter below.
        body.CreditCardInfo = if (card != null && !card.isSaved)
            CreditCardMapper.toCreditCardInfo(card as NewCreditCard)
        else CreditCardInfo()
        // The amount sent is the state total rounded to cents, as a string, not a sum of the
        // per-invoice items.
        val request = NetworkRequest.service
            .invoicePayment(
                "Credit Card",
                CurrencyFormat.roundToCents(state.totalToPay).toString(),
                false,
                DeviceInfo2.getDeviceModel(),
                DeviceInfo2.getOsVersion(),
                DeviceInfo2.getAppVersion(),
                if (card != null && card.isSaved) (card as SavedCreditCard).cardCode else "",
                if (card != null && !card.isSaved) (card as NewCreditCard).shouldSave else false,
                body
            )
            .compose(RequestTransformers.defaultSchedulers())

        request.execute {
            when (it) {
                is Success -> {
                    // Only IsApproved equal to true counts as approved; a null result is handled
                    // as a decline with the response message or "".
                    val isSuccess = it()?.Result?.IsApproved == true
                    if (isSuccess) {
                        // The paid total shown in the event comes from the state read before the
                        // request, not from the response.
                        val totalPaid = state.totalToPay
                        val receiptCode = it()?.Result?.ReceiptCode ?: ""
                        copy(
                            payInvoicesRequest = it,
                            event = PaymentSucceeded(totalPaid, receiptCode)
                        )
                    } else {
                        copy(
                            payInvoicesRequest = it,
                            event = PaymentDeclined(
                                it()?.Message ?: ""
                            )
                        )
                    }
                }

                is Fail -> copy(
                    payInvoicesRequest = it,
                    event = PaymentError(it()?.Message)
                )

                else -> copy(payInvoicesRequest = it)
            }
        }
    }

    private fun requestPayment() {
        withState { state ->
            submitIfValid(state)
        }
    }

    companion object {

        private fun MeltaZoState.withPaymentMethod(method: PaymentMethod): MeltaZoState =
            copy(selectedPaymentMethod = method)

        private fun MeltaZoState.filterInvoices(
            selection: InvoiceFilter,
            predicate: (InvoiceToPayWrapper) -> Boolean,
            updateValue: Boolean
        ): MeltaZoState {

            // Invoices that match take updateValue and the full balance or "0.00". The others are
            // copied unchanged, and hasErrorInAmount is left as it was on all of them.
            val updated = invoices.map {
                if (predicate(it)) {
                    it.copy(
                        isSelected = updateValue,
                        enteredAmountToPay = if (updateValue) it.invoice.balance.toString() else "0.00"
                    )
                } else it.copy()
            }

            return copy(invoices = updated, selection = selection)
        }

        private fun InvoiceToPayWrapper.markError() =
            copy(hasErrorInAmount = true)

        // Expands the group that holds the invoice with the error
        private fun updateDueGroup(
            flags: GroupState,
            invoice: InvoiceToPayWrapper
        ) = when (invoice.dueStatus) {
            // Groups are only expanded here, never collapsed, so an error always becomes visible
            // to the user.
            InvoiceGroup.Overdue -> flags.copy(isOverdueExpanded = true)
            InvoiceGroup.DueThisMonth -> flags.copy(isDueThisMonthExpanded = true)
            InvoiceGroup.NotDue -> flags.copy(isNotDueExpanded = true)
        }

        /**
         * The list passed in, taken from the validated snapshot, is what gets marked and stored.
         * indexOf uses data-class equality on that same list to give the position in the event.
         */
        private fun MeltaZoState.showInvalidAmountError(
            invoice: InvoiceToPayWrapper,
            invoices: List<InvoiceToPayWrapper>
        ) =
            copy(
                invoices = markInvoiceError(invoices, invoice),
                event = SingleEvent(
                    InvalidAmount(invoice.dueStatus, invoices.indexOf(invoice))
                ),
                groupState = updateDueGroup(groupState, invoice)
            )

        private fun MeltaZoState.showZeroInvoiceAmountError(
            invoice: InvoiceToPayWrapper,
            invoices: List<InvoiceToPayWrapper>
        ) =
            copy(
                invoices = markInvoiceError(invoices, invoice),
                event = SingleEvent(
                    ZeroInvoiceAmountError(invoice.dueStatus, invoices.indexOf(invoice))
                ),
                groupState = updateDueGroup(groupState, invoice)
            )

        private fun MeltaZoState.showOverBalanceError(
            invoice: InvoiceToPayWrapper,
            invoices: List<InvoiceToPayWrapper>
        ) =
            copy(
                invoices = markInvoiceError(invoices, invoice),
                event = SingleEvent(
                    AmountGreaterThanBalance(invoice.dueStatus, invoices.indexOf(invoice))
                ),
                groupState = updateDueGroup(groupState, invoice)
            )

        /**
         * Matching is by invoiceCode, so every entry sharing that code is marked.
         */
        private fun markInvoiceError(
            invoices: List<InvoiceToPayWrapper>,
            invoice: InvoiceToPayWrapper
        ): List<InvoiceToPayWrapper> {
            return invoices.map {
                if (it.invoice.invoiceCode == invoice.invoice.invoiceCode)
                    it.markError()
                else it
            }
        }
    }
}
