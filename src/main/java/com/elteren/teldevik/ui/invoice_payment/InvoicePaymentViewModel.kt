/*
 * Drives an invoice payment screen as a Mavericks view model whose immutable state holds the
 * loaded invoice, the typed amount, the chosen card and a one-shot event for the UI. On
 * construction it checks the session and, when allowed, loads the invoice details, the last used
 * card and the active credit notes together, which prefills the amount with the balance. A
 * subscription on the entered amount keeps a formatted pay amount in step. Pay and confirm both
 * validate the amount and the card, send the payment, and fold each stage of the request into
 * state. clearErrorState sets the event back to null.
 */
package com.elteren.teldevik.ui.invoice_payment

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.base.BaseMvRxViewModel
import app.shared.DateFormatter
import app.shared.DeviceInfo2
import app.shared.InvoiceStatusHelper
import app.shared.SessionManager
import app.shared.UserSession
import app.math.CurrencyFormat
import analytics.Analytics
import analytics.ScreenName
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import androidx.lifecycle.Lifecycle
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.model.CreditCardInfo
import com.elteren.teldevik.network.requests.InvoicePaymentRequestBody
import com.elteren.teldevik.network.response.AuthorizePaymentResponse
import com.elteren.teldevik.network.response.CreditNotesResponse
import com.elteren.teldevik.network.response.LastUsedCardResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.account.invoices.Modal.InvoiceHistory
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsResponse
import payment.Card
import payment.CreditCardMapper
import payment.NewCreditCard
import payment.SavedCreditCard
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs
import billing.AmountExceedsBalance
import billing.AmountNotPositive
import billing.ApiErrorMessage
import billing.CardExpired
import billing.CardList
import billing.DueIn
import billing.DueToday
import billing.NoCardSelected
import billing.NoEvent
import billing.Overdue
import billing.PaymentApproved
import billing.PaymentEvent
import billing.PaymentFailed
import billing.PaymentMethod
import io.reactivex.Single

/**
 * Takes its state from the companion factory. Screen tracking and the survey go through the
 * injected analytics and survey launcher.
 */
class InvoicePaymentViewModel(
    initialState: InvoicePaymentState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<InvoicePaymentState>(initialState) {

  fun logPaymentEvent() = analyticsManager.trackScreen(ScreenName.PAY_INVOICE)

  init {
    // Each change of enteredAmount reformats payAmount through onAmountEntered. The change can
    // come from typing, from setAmount or from the balance prefilled on load.
    selectSubscribe(InvoicePaymentState::enteredAmount) { text -> onAmountEntered(text) }
    // The invoice is fetched only when checkSessionAndLoad returns false. That happens when an
    // auth token exists and the account is not order-only.
    if (!checkSessionAndLoad()) fetchInvoiceDetails()
  }

    private fun submitPayment() = withState { sendPaymentRequest(it) }

    /**
     * Builds one invoice line from the invoice code and the entered amount. It runs only after
     * validateEntry has accepted the amount, which requires it to parse to a positive number.
     */
    private fun sendPaymentRequest(state: InvoicePaymentState) {
        val requestBody = InvoicePaymentRequestBody()
        requestBody.InvDetails = listOf(InvoicePaymentRequestBody.InvoiceItem(state.invoiceCode, state.enteredAmount.toDouble()))

        val card = state.creditCard
        // A new card is sent in full in the body. A saved card gets an empty CreditCardInfo and is
        // identified only by the cardCode argument below.
        requestBody.CreditCardInfo = if (card != null && !card.isSaved) {
            CreditCardMapper.toCreditCardInfo(card as NewCreditCard)
        } else {
            CreditCardInfo()
        }

        val payRequest = NetworkRequest.service.invoicePayment(
            "Credit Card",
            state.enteredAmount,
            false,
            DeviceInfo2.getDeviceModel(),
            DeviceInfo2.getOsVersion(),
            DeviceInfo2.getAppVersion(),
            if (card != null && card.isSaved) (card as SavedCreditCard).cardCode else "",
            if (card != null && !card.isSaved) (card as NewCreditCard).shouldSave else false,
            requestBody
        ).compose(RequestTransformers.defaultSchedulers())

        // execute calls the reducer for the loading stage and again for the final success or
        // failure. Each call passes the state captured before sending alongside the current state.
        payRequest.execute { reducePaymentResult(state, this, it) }
    }

  /**
   * Turns each stage of the payment call into state. A Success with no Result, or with IsApproved
   * false, becomes PaymentFailed carrying the server message or an empty string. An approved
   * result becomes PaymentApproved with the send-time payAmount and the receipt code. A Fail
   * becomes ApiErrorMessage, whose message can be null because a Fail carries a value only when
   * one was retained. Any other stage only records the request.
   */
  private fun reducePaymentResult(
    state: InvoicePaymentState,
    current: InvoicePaymentState,
    request: Async<AuthorizePaymentResponse>
  ): InvoicePaymentState {
      return when (request) {
          is Success -> {
              val result = request()
              if (result?.Result == null || !result.Result.IsApproved) {
                  val errorMsg = request()?.Message ?: ""
                  current.copy(
                      payInvoiceRequest = request,
                      event = PaymentFailed(errorMsg)
                  )
              } else {
                  current.copy(
                      payInvoiceRequest = request,
                      event = PaymentApproved(
                          state.payAmount,
                          request()?.Result?.ReceiptCode ?: ""
                      )
                  )
              }
          }
          is Fail -> current.copy(
              payInvoiceRequest = request,
              event = ApiErrorMessage(request()?.Message)
          )
          else -> current.copy(payInvoiceRequest = request)
      }
  }

  fun onPayClicked() = validateAndPay()

    private fun validateAndPay() = withState { validateThenPay(it) }

    /**
     * Text that does not parse counts as 0.0, so it fails the first check; an empty field, for
     * example, gives AmountNotPositive.
     */
    private fun validateThenPay(state: InvoicePaymentState) {
        val amount = state.enteredAmount.toDoubleOrNull() ?: 0.0
        if (!validateEntry(amount, state.balance, state.creditCard)) return

        // submitPayment reads state again through withState instead of reusing this snapshot.
        submitPayment()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, and only that failure sets an
     * event. With a balance of 100.0, an amount of 150.0 and no card, the result is
     * AmountExceedsBalance, not NoCardSelected. Returns true only when every check passes.
     */
    private fun validateEntry(amount: Double, balance: Double, creditCard: Card?): Boolean {
        if (amount <= 0.0) {
            setState { withAmountNotPositive(this) }
            return false
        }

        if (amount > balance) {
            setState { withAmountExceedsBalance(this) }
            return false
        }

        if (creditCard == null) {
            setState { withNoCardSelected(this) }
            return false
        }

        // Expiry is checked only for saved cards; a new card is not checked for expiry here.
        if (creditCard.isSaved && (creditCard as SavedCreditCard).isExpired) {
            setState { withCardExpired(this) }
            return false
        }

        return true
    }

    private fun withAmountNotPositive(state: InvoicePaymentState): InvoicePaymentState =
        state.copy(event = PaymentEvent(AmountNotPositive))

    private fun withAmountExceedsBalance(state: InvoicePaymentState): InvoicePaymentState =
        state.copy(event = PaymentEvent(AmountExceedsBalance))

    private fun withNoCardSelected(state: InvoicePaymentState): InvoicePaymentState =
        state.copy(event = PaymentEvent(NoCardSelected))

    private fun withCardExpired(state: InvoicePaymentState): InvoicePaymentState =
        state.copy(event = PaymentEvent(CardExpired))

  private fun onAmountEntered(text: String) {
    // Text that does not parse, such as an empty field, is formatted as a zero amount.
    setState { formatAmountState(text, this) }
  }

  // ── Error ────────────────────────────────────────────────────

  fun clearErrorState() {
    setState { resetError(this) }
  }

  private fun resetError(state: InvoicePaymentState): InvoicePaymentState =
      state.copy(event = null)

  // ── Session ───────────────────────────────────────────────────────

  /**
   * @return `true` if the invoice details should not be fetched; the state then gets [NoEvent].
   */
  private fun checkSessionAndLoad(): Boolean {
    // Without a token the invoice is not fetched at construction; after that only reloadInvoice
    // starts the fetch.
    if (!SessionManager.hasAuthToken()) {
      setState { showAuthRequired(this) }
      return true
    }
    // Comparing with true makes a null result count as not order-only, so the fetch goes ahead.
    if (UserSession.getOrderOnly() == true) {
      setState { clearAuthRequired(this) }
      return true
    }
    return false
  }

  private fun showAuthRequired(state: InvoicePaymentState): InvoicePaymentState =
      state.copy(event = NoEvent)

  private fun clearAuthRequired(state: InvoicePaymentState): InvoicePaymentState =
      state.copy(event = NoEvent)

  /**
   * Follows the same validation and submit path as onPayClicked.
   */
  fun onConfirmPaymentClicked() = validateAndPay()

  // ── Network ─────────────────────────────────────────────────────

  fun reloadInvoice() = fetchInvoiceDetails()

  private fun fetchInvoiceDetails() = withState { loadInvoiceDetails(it) }

    private fun loadInvoiceDetails(state: InvoicePaymentState) {
        // Reduces the invoice response to an InvoiceHistory, where totalRate becomes the due total
        // and paymentsReceived the payments figure.
        val invoiceDetails = NetworkRequest.service.getInvoiceDetails(state.invoiceCode)
            .map { response: InvoiceDetailsResponse ->
                val result = response.result
                InvoiceHistory(
                    invoiceCode = result.invoiceCode,
                    invoiceDate = result.invoiceDate,
                    dueTotal = result.totalRate,
                    payments = result.paymentsReceived,
                    balance = result.balance,
                    invoiceDueDate = result.dueDate
                )
            }
        val savedCard = NetworkRequest.service.getLastUsedCard()
        val creditNotes = NetworkRequest.service.getActiveCreditNotes()
        // zip waits for all three calls and fails as a whole if any one of them fails. The screen
        // is therefore filled only when the details, the card and the credit notes all arrive.
        val combined = Single.zip(invoiceDetails, savedCard, creditNotes) { invoiceHistory: InvoiceHistory, lastUsedCard: LastUsedCardResponse, creditNotes: CreditNotesResponse -> Triple(invoiceHistory, lastUsedCard, creditNotes) }
                .compose(RequestTransformers.defaultSingleSchedulers())

        combined.execute { reduceLoadResult(this, it) }
    }

  private fun reduceLoadResult(
    state: InvoicePaymentState,
    request: Async<Triple<InvoiceHistory, LastUsedCardResponse, CreditNotesResponse>>
  ): InvoicePaymentState {
    // Loading and failure only record the request and leave the rest of the state as it was.
    if (request !is Success) return state.copy(invoiceDetailsRequest = request)

    val triple = request()
    val invoiceHistory = triple?.first
    // Passed to InvoiceStatusHelper along with the due date, so the due date string is expected in
    // month/day/year 12-hour form with English AM/PM markers.
    val formatter = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.ENGLISH)
    val invoiceDueDate = invoiceHistory?.invoiceDueDate
    // Falls back to 0, and therefore DueToday, when the invoice or its due date is missing.
    val daysUntilDue = if (invoiceHistory != null && invoiceDueDate != null) {
      InvoiceStatusHelper.daysUntilDue(invoiceDueDate, formatter)
    } else 0
    val dueStatus = when {
      // A negative day count (the due date has passed) is overdue and a positive one still to
      // come, as InvoiceStatusHelper counts them. For example, -3 gives Overdue(3) and 5 gives
      // DueIn(5). Zero, or a missing due date, gives DueToday.
      daysUntilDue < 0 -> Overdue(abs(daysUntilDue))
      daysUntilDue > 0 -> DueIn(abs(daysUntilDue))
      else -> DueToday
    }
    // Missing fields fall back to zero money, an empty date or an empty list. enteredAmount is
    // prefilled with the balance, and through the init subscription this also sets payAmount. The
    // card becomes the first last-used card, which replaces any earlier selection on a reload. The
    // event becomes NoEvent only when the balance is exactly 0.0; a missing invoice keeps the
    // current event.
    return state.copy(
      dueTotal = CurrencyFormat.formatMoney(invoiceHistory?.dueTotal ?: 0.00),
      paymentsMade = CurrencyFormat.formatMoney(invoiceHistory?.payments ?: 0.00),
      invoiceDate = DateFormatter.formatSlashedDate(invoiceHistory?.invoiceDate ?: "", true),
      invoiceDueDate = dueStatus,
      enteredAmount = CurrencyFormat.formatDecimal(invoiceHistory?.balance ?: 0.00),
      balance = invoiceHistory?.balance ?: 0.00,
      creditCard = CreditCardMapper.toSavedCard(triple?.second?.results?.firstOrNull()),
      activeCreditNotes = triple?.third?.result ?: listOf(),
      invoiceDetailsRequest = request,
      event = if (invoiceHistory?.balance == 0.0) NoEvent else state.event
    )
  }

  // ── Formatting ───────────────────────────────────────────────────────────

    fun setAmount(amount: String) {
        withState { syncAmount(amount, it) }
    }

    /**
     * An identical string leaves state untouched, so no new state is emitted.
     */
    private fun syncAmount(amount: String, state: InvoicePaymentState) {
        if (amount != state.enteredAmount) {
            setState { setAmountText(amount, this) }
        }
    }

    private fun setAmountText(amount: String, state: InvoicePaymentState): InvoicePaymentState =
        state.copy(enteredAmount = amount)

    private fun formatAmountState(text: String, state: InvoicePaymentState): InvoicePaymentState =
        state.copy(payAmount = CurrencyFormat.formatMoney(text.toDoubleOrNull() ?: 0.0))

  // ── User actions ───────────────────────────────────────────────────

  fun showCardList() {
    setState { prepareCardList(this) }
  }

    /**
     * Passes the current card, which may be null, along with the event.
     */
    private fun prepareCardList(state: InvoicePaymentState): InvoicePaymentState =
        state.copy(event = CardList(state.creditCard))

  fun selectCard(creditCard: Card?) {
    setState { applySelectedCard(creditCard, this) }
  }

  /**
   * Any card, including null, replaces the current one. validateEntry later rejects a null card
   * with NoCardSelected.
   */
  private fun applySelectedCard(creditCard: Card?, state: InvoicePaymentState): InvoicePaymentState =
      state.copy(creditCard = creditCard)

  fun selectPaymentMethod(method: PaymentMethod) {
    setState { applyPaymentMethod(method, this) }
  }

  private fun applyPaymentMethod(method: PaymentMethod, state: InvoicePaymentState): InvoicePaymentState =
      state.copy(selectedPaymentMethod = method)

  fun showPaymentSurvey(lifecycle: Lifecycle) = surveyLauncher.attach(ScreenName.PAY_INVOICE, lifecycle)

    companion object : MavericksViewModelFactory<InvoicePaymentViewModel, InvoicePaymentState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: InvoicePaymentState
        ): InvoicePaymentViewModel {
            val app = TeldevikApp.getInstance()
            // Throws if the application has no analytics manager when the view model is created.
            val analytics = app.analyticsManager!!
            return InvoicePaymentViewModel(state, analytics, SurveyPresenter())
        }

        override fun initialState(viewModelContext: ViewModelContext): InvoicePaymentState {
            // Requires a fragment-scoped context hosted by InvoicePaymentFragment; with any other
            // context the cast throws. A missing invoice code becomes an empty string, and that
            // empty string is still used for the fetch.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<InvoicePaymentFragment>()
            val code = fragment.invoiceCode ?: ""
            return InvoicePaymentState(code)
        }
    }
}
