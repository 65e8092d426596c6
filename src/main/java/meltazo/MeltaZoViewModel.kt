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
import mvrx.ApiFailure
import mvrx.Success
import payment.Card
import payment.CreditCardMapper
import payment.NewCreditCard
import payment.SavedCreditCard
import java.util.concurrent.TimeUnit

/**
 * Holds the state for paying several invoices in one card payment: selection, per-invoice amounts,
 * totals and one-shot events for the screen.
 */
class MeltaZoViewModel(
    initialState: MeltaZoState
) : BaseMvRxViewModel<MeltaZoState>(initialState) {

    init {
        // Totals are recomputed from the invoice list whenever it changes, so every action that
        // edits invoices only has to replace the list.
        selectSubscribe(MeltaZoState::invoices) { invoices ->
            setState {
                updateTotals(invoices)
            }
        }

        // The load is skipped when the session check has already raised SessionRequired, so no
        // request goes out without a usable token.
        if (!checkSessionReady()) {
            loadInvoiceData()
        }
    }

    fun pay() = requestPayment()

    fun selectPaymentMethod(method: PaymentMethod) =
        setState { withPaymentMethod(method) }

    fun selectInvoiceFilter(selection: InvoiceFilter, updateValue: Boolean) {
        // With updateValue true, the due-this-month filter also selects overdue invoices; when
        // clearing, only the due-this-month invoices are deselected.
        val predicate: (Invoice2) -> Boolean = when (selection) {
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
        setState { copy(event = FeedTabType(creditCard)) }
    }

    // Returns true when the user has to sign in again, in which case nothing is loaded
    private fun checkSessionReady(): Boolean {
        return when {
            !SessionManager.hasAuthToken() -> {
                setState { copy(event = SessionRequired) }
                true
            }

            UserSession.isSessionExpired() == true -> {
                setState { copy(event = SessionRequired) }
                true
            }

            else -> false
        }
    }

    fun updateInvoiceAmount(
        invoice: Invoice2,
        newAmount: String
    ) {
        setState {
            var event: SingleEvent? = null
            // The index passed into the error events is the position in the full list, not in any
            // filtered view.
            val updatedInvoices = invoices.mapIndexed { index, inv ->
                if (inv.invoiceData.invoiceCode == invoice.invoiceData.invoiceCode &&
                    inv.amount != newAmount
                ) {
                    // Text that does not parse counts as zero here, so an unparseable amount on a
                    // selected invoice raises the zero-amount error rather than the invalid-amount
                    // one.
                    val value = newAmount.toDoubleOrNull() ?: 0.0

                    when {
                        // Going over the balance is checked before zero, so an amount is flagged
                        // for at most one reason per edit.
                        value > inv.invoiceData.balance -> {
                            event = SingleEvent(MessageEvent(inv.group, index))
                            inv.copy(amount = newAmount, hasError = true)
                        }

                        value == 0.0 && inv.isSelected -> {
                            event = SingleEvent(ZeroInvoiceAmountError(inv.group, index))
                            inv.copy(amount = newAmount, hasError = true)
                        }

                        else -> {
                            inv.copy(amount = newAmount, hasError = false)
                        }
                    }
                } else {
                    inv
                }
            }

            // The event is replaced on every edit, so a valid amount clears an error event left by
            // an earlier edit.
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

    fun toggleInvoiceSelection(invoice: Invoice2) {
        setState {
            copy(
                invoices = invoices.map {
                    if (it.invoiceData.invoiceCode == invoice.invoiceData.invoiceCode)
                        it.copy(
                            isSelected = !it.isSelected,
                            amount = if (!it.isSelected) it.invoiceData.balance.toString() else "0.00",
                            hasError = false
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
                InvoiceGroup.Overdue -> groupState.copy(overdue = value)
                InvoiceGroup.DueThisMonth -> groupState.copy(dueThisMonth = value)
                InvoiceGroup.NotDue -> groupState.copy(notDue = value)
            }
            copy(groupState = updated)
        }
    }

    private fun submitIfValid(state: MeltaZoState) {
        // Validation reports its own error event, so the payment is simply not sent when it fails.
        if (!isPaymentValid(state)) return
        submitPayment()
    }

    private fun isPaymentValid(state: MeltaZoState): Boolean {
        // Per-invoice checks run before the total check, so the user sees the first bad invoice
        // rather than a generic zero-total error.
        if (!validateInvoiceAmounts(state.invoices)) return false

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

        // Only saved cards can be expired here; a new card is sent as entered. The cast relies on
        // isSaved being true only for SavedCreditCard.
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

    private fun validateInvoiceAmounts(invoices: List<Invoice2>): Boolean {
        val selectedInvoices = invoices.filter { it.isSelected }

        // Stops at the first selected invoice that fails, so only one invoice is marked and one
        // group expanded per attempt.
        selectedInvoices.forEach { invoice ->
            val amount = invoice.amount.toDoubleOrNull()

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
            if (amount > invoice.invoiceData.balance) {
                setState { showOverBalanceError(invoice, invoices) }
                return false
            }
        }

        return true
    }

    private fun loadInvoiceData() {
        // Asks for up to 500 invoices from the first page. Any error or the 500 ms timeout fails
        // the whole zip, so the card and credit notes are dropped too.
        val invoiceHistorySingle = NetworkRequest.service
            .getInvoiceHistory(500, 1, true, true)
            .singleOrError()
            .timeout(500, TimeUnit.MILLISECONDS)

        val lastUsedCardSingle = NetworkRequest.service
            .getLastUsedCard()

        val activeCreditNotesSingle = NetworkRequest.service
            .getActiveCreditNotes()

        val combinedSingle =
            Single.zip(
                invoiceHistorySingle,
                lastUsedCardSingle,
                activeCreditNotesSingle
            ) { invoiceResponse, lastUsedCardResponse, creditnotes ->
                Triple(invoiceResponse, lastUsedCardResponse, creditnotes)
            }
                .compose(RequestTransformers.defaultSingleSchedulers())

        execute(combinedSingle) {
            when (it) {
                is Success -> {
                    val result = it()
                    val pojoInvoiceHistory = result?.first
                    val lastUsedCardResponse = result?.second
                    val creditNotesResponse = result?.third

                    val creditNotes =
                        creditNotesResponse?.result ?: emptyList()

                    val invoices = pojoInvoiceHistory?.Result?.InvoiceHistory
                        ?.let { invoiceHistory -> InvoiceSummary.toInvoices(invoiceHistory) }
                        ?: emptyList()

                    // Only the first card in the response is used as the pre-selected card.
                    val paymentCard = lastUsedCardResponse?.results?.firstOrNull()

                    copy(
                        invoices = invoices,
                        creditCard = CreditCardMapper.toCard(paymentCard),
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
        invoices: List<Invoice2>
    ): MeltaZoState {
        val totalToPay = InvoiceSummary.totalToPay(invoices)
        val totalSelected = InvoiceSummary.totalSelected(invoices)
        val totalDueThisMonth = InvoiceSummary.totalDueThisMonth(invoices)
        val totalOverdue = InvoiceSummary.totalOverdue(invoices)

        return copy(
            totalOutstanding = InvoiceSummary.totalOutstanding(invoices),
            totalSelected = totalSelected,
            totalToPay = totalToPay,
            totalDueThisMonth = totalDueThisMonth,
            totalOverdue = totalOverdue
        )
    }

    /**
     * Reads the state at the moment of submission; later edits do not change this request.
     */
    private fun submitPayment() = withState { state ->

        val body = InvoicePaymentRequestBody()

        val selectedInvoices = state.invoices.filter { it.isSelected }

        body.InvDetails = selectedInvoices.map {
            InvoicePaymentRequestBody.InvoiceItem(
                it.invoiceData.invoiceCode,
                it.amount.toDouble()
            )
        }

        val card = state.creditCard
        // New card details go in the body; for a saved card the body carries an empty
        // CreditCardInfo and the card is named by creditCardCode instead.
        body.CreditCardInfo = if (card != null && !card.isSaved)
            CreditCardMapper.toCreditCardInfo(card as NewCreditCard)
        else CreditCardInfo()
        val request = NetworkRequest.service
            .invoicePayment(
                paymentType = "Credit Card",
                amount = CurrencyFormat.roundToCents(state.totalToPay).toString(),
                anonymousPayment = false,
                deviceModel = DeviceInfo2.deviceModel,
                osVersion = DeviceInfo2.osVersion,
                appVersion = DeviceInfo2.appVersion,
                creditCardCode = if (card != null && card.isSaved) (card as SavedCreditCard).cardCode else "",
                saveCardOnFile = if (card != null && !card.isSaved) (card as NewCreditCard).shouldSave else false,
                requestBody = body
            )
            .compose(RequestTransformers.defaultSchedulers())

        execute(request) {
            when (it) {
                is Success -> {
                    // A successful HTTP response can still be a declined payment; only IsApproved
                    // == true counts as paid.
                    val isSuccess = it()?.Result?.IsApproved == true
                    if (isSuccess) {
                        // The paid total comes from the state captured at submission, not from the
                        // state when the response arrives.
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

                is ApiFailure -> copy(
                    payInvoicesRequest = it,
                    event = PaymentError(it()?.Message)
                )

                else -> copy(payInvoicesRequest = it)
            }
        }
    }

    /**
     * pay and confirmPayment both go through here, so every submission is validated first.
     */
    private fun requestPayment() {
        withState { state ->
            submitIfValid(state)
        }
    }

    companion object {

        private fun MeltaZoState.withPaymentMethod(method: PaymentMethod): MeltaZoState =
            copy(selectedPaymentMethod = method)

        /**
         * Matching invoices are selected with their full balance filled in, or deselected with the
         * amount reset to "0.00". Other invoices keep their selection and amount.
         */
        private fun MeltaZoState.filterInvoices(
            selection: InvoiceFilter,
            predicate: (Invoice2) -> Boolean,
            updateValue: Boolean
        ): MeltaZoState {

            val updated = invoices.map {
                if (predicate(it)) {
                    it.copy(
                        isSelected = updateValue,
                        amount = if (updateValue) it.invoiceData.balance.toString() else "0.00"
                    )
                } else it.copy()
            }

            return copy(invoices = updated, selection = selection)
        }

        private fun Invoice2.markError() =
            copy(hasError = true)

        // Expands the group that holds the invoice with the error
        private fun updateDueGroup(
            flags: GroupFlags,
            invoice: Invoice2
        ) = when (invoice.group) {
            InvoiceGroup.Overdue -> flags.copy(overdue = true)
            InvoiceGroup.DueThisMonth -> flags.copy(dueThisMonth = true)
            InvoiceGroup.NotDue -> flags.copy(notDue = true)
        }

        /**
         * The index is looked up in the list passed in, which is the state's list at validation
         * time, so it matches the invoice's position there.
         */
        private fun MeltaZoState.showInvalidAmountError(
            invoice: Invoice2,
            invoices: List<Invoice2>
        ) =
            copy(
                invoices = markInvoiceError(invoices, invoice),
                event = SingleEvent(
                    InvalidAmountError(invoice.group, invoices.indexOf(invoice))
                ),
                groupState = updateDueGroup(groupState, invoice)
            )

        private fun MeltaZoState.showZeroInvoiceAmountError(
            invoice: Invoice2,
            invoices: List<Invoice2>
        ) =
            copy(
                invoices = markInvoiceError(invoices, invoice),
                event = SingleEvent(
                    ZeroInvoiceAmountError(invoice.group, invoices.indexOf(invoice))
                ),
                groupState = updateDueGroup(groupState, invoice)
            )

        private fun MeltaZoState.showOverBalanceError(
            invoice: Invoice2,
            invoices: List<Invoice2>
        ) =
            copy(
                invoices = markInvoiceError(invoices, invoice),
                event = SingleEvent(
                    MessageEvent(invoice.group, invoices.indexOf(invoice))
                ),
                groupState = updateDueGroup(groupState, invoice)
            )

        /**
         * Invoices are matched by invoiceCode, so every entry sharing that code is marked.
         */
        private fun markInvoiceError(
            invoices: List<Invoice2>,
            invoice: Invoice2
        ): List<Invoice2> {
            return invoices.map {
                if (it.invoiceData.invoiceCode == invoice.invoiceData.invoiceCode)
                    it.markError()
                else it
            }
        }
    }
}
