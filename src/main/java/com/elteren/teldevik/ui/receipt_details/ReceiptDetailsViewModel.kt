/*
 * Drives the receipt details screen by loading one receipt by its code, mapping the response into
 * display strings, and fetching the receipt's PDF. Each request's Async progress is published into
 * ReceiptDetailsState. The factory seeds state with the hosting ReceiptDetailsFragment's receipt
 * code, and every request reads the code from state. Without an auth token, load raises a one-shot
 * event instead, which the screen acknowledges through clearEvent.
 */
package com.elteren.teldevik.ui.receipt_details

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import base.BaseViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.math.CurrencyFormat
import receipt.LoadBlockedEvent
import receipt.ReceiptDetailsUi
import app.shared.DateFormatter
import app.shared.DateFormatter.DateFormatStyle
import app.shared.SessionManager
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

class ReceiptDetailsViewModel(
    initialState: ReceiptDetailsState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseViewModel<ReceiptDetailsState>(initialState) {

  /**
   * Resets the one-shot event after the screen handles it, so a later render does not act on it a
   * second time.
   */
  fun clearEvent() {
    setState {
      copy(event = null)
    }
  }

  fun load() {
    // Without a logged-in session the event is raised instead of loading.
    if (!SessionManager.hasAuthToken()) {
      setState {
        copy(event = LoadBlockedEvent)
      }
      return
    }

    // Only reached with a logged-in session; the receipt code is read from current state.
    withState { state ->
      val receiptDetailsRequest = NetworkRequest.service.getReceiptDetails(
          state.receiptCode)
          .map { receiptDetails ->
            val details = receiptDetails.result
            ReceiptDetailsUi(
                receivableCode = details.receivableCode,
                receivedFrom = details.receivedFrom,
                receivedFromAddress = formatAddress(details),
                customerCode = details.customerCode,
                datePaid = if (details.datePaid.isNotEmpty()) DateFormatter.formatDate(
                    details.datePaid, true, DateFormatStyle.DATE_SLASHED_DAY_FIRST
                ) else details.datePaid,
                paymentType = details.paymentType,
                amountPaid = CurrencyFormat.formatMoney(details.amountPaidRate),
                amountAllocated = CurrencyFormat.formatMoney(details.amountAllocated),
                balance = CurrencyFormat.formatMoney(details.balanceRate),
                currencyCode = details.currencyCode,
                maskedCard = details.maskedCard,
                items = details.items)
          }
          .compose(RequestTransformers.defaultSingleSchedulers())

      // execute stores the request's progress; it() yields the value the Async carries, so
      // receiptDetails is filled once the request succeeds.
      receiptDetailsRequest.execute {
        copy(
            receiptDetailsRequest = it,
            receiptDetails = it()
        )
      }
    }
  }

  fun attachSurvey(lifecycle: Lifecycle) {
    surveyLauncher.attach(ScreenName.RECEIPT_VIEW, lifecycle)
  }

  /**
   * Uses the same RECEIPT_VIEW screen name as attachSurvey.
   */
  fun trackView() {
    analyticsManager.trackScreen(ScreenName.RECEIPT_VIEW)
  }

  /**
   * Unlike load, no session check is made here; the request names the "Receipt" document type, and
   * only viewPDFRequest changes.
   */
  fun viewPdf() {
    withState { state ->
      val viewPDFsRequest = NetworkRequest.service.viewPDF("Receipt", state.receiptCode)
          .compose(RequestTransformers.defaultSchedulers())

      viewPDFsRequest.execute {
        copy(viewPDFRequest = it)
      }
    }
  }

  /**
   * Joins only the non-empty parts, each bringing its own leading separator, so a missing part
   * drops its separator too: parts A, B, C, D, E give "A, B\nC D\n\nE", and all empty parts give
   * an empty string.
   */
  private fun formatAddress(details: ReceiptDetails): String {
    val builder = StringBuilder()
    if (details.address.isNotEmpty()) {
      builder.append(details.address)
    }
    if (details.city.isNotEmpty()) {
      builder.append(", " + details.city)
    }
    if (details.state.isNotEmpty()) {
      builder.append("\n" + details.state)
    }
    if (details.postalCode.isNotEmpty()) {
      builder.append(" " + details.postalCode)
    }
    if (details.telephone.isNotEmpty()) {
      builder.append("\n\n" + details.telephone)
    }
    return builder.toString()
  }

  companion object : MavericksViewModelFactory<ReceiptDetailsViewModel, ReceiptDetailsState> {

    /**
     * The !! throws if the application has no analytics manager at creation time; each view model
     * gets its own SurveyPresenter.
     */
    override fun create(
        viewModelContext: ViewModelContext,
        state: ReceiptDetailsState
    ): ReceiptDetailsViewModel =
      ReceiptDetailsViewModel(
          initialState = state,
          analyticsManager = TeldevikApp.getInstance().analyticsManager!!,
          surveyLauncher = SurveyPresenter()
      )

    override fun initialState(viewModelContext: ViewModelContext): ReceiptDetailsState? {
      // The cast only succeeds when the view model is requested from a fragment.
      val fragment = (viewModelContext as FragmentViewModelContext).fragment<ReceiptDetailsFragment>()
      return ReceiptDetailsState(fragment.receiptCode)
    }
  }
}
