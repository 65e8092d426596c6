/*
 * Mavericks view model for the credit details screen. It reads the credit code from the hosting
 * fragment into its first state, then fetches details and the PDF link through the shared network
 * service, and each Async result lands in its own state field. One-off actions such as loading or
 * opening an invoice go through the event field, which clearState empties again.
 */
package com.elteren.teldevik.ui.credit_details

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.base2.InvoiceEvent
import app.base2.LoadingEvent
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import app.base.BaseMvRxViewModel

internal class CreditDetailsViewModel(
        initialState: CreditDetailsState,
        private val analyticsManager: Analytics,
        private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<CreditDetailsState>(initialState) {

    /**
     * Clears only the event; both request fields keep their values.
     */
    fun clearState() {
        setState { this.copy(event = null) }
    }

    fun loadDetails() {
        // getOrderOnly returning true or null both post LoadingEvent and skip the fetch; only an
        // explicit false loads details.
        if (UserSession.getOrderOnly() != false) {
            setState { this.copy(event = LoadingEvent) }
        } else {
            // withState reads the current creditCode, and execute writes each Async stage of the
            // call into request.
            withState { state ->
                NetworkRequest.service.getCreditDetails(
                        state.creditCode
                )
                        .compose(RequestTransformers.defaultSingleSchedulers())
                        .execute { copy(request = it) }
            }
        }
    }

    fun showInvoice(invoiceCode: String) {
        setState { this.copy(event = InvoiceEvent(invoiceCode)) }
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.CREDIT_DETAILS, lifecycle)
    }

    fun trackScreenView() {
        analyticsManager.trackScreen(ScreenName.CREDIT_DETAILS)
    }

    /**
     * Asks for the PDF of this credit under the type "CreditMemo", using defaultSchedulers rather
     * than the single-value ones used for details.
     */
    fun downloadPdf() {
        withState { state ->
            NetworkRequest.service.viewPDF(
                    TYPE, state.creditCode
            )
                    .compose(RequestTransformers.defaultSchedulers())
                    .execute { copy(viewPDFRequest = it) }
        }
    }

    companion object : MavericksViewModelFactory<CreditDetailsViewModel, CreditDetailsState> {
        private const val TYPE = "CreditMemo"

        /**
         * Every view model gets a new SurveyPresenter, while the analytics manager comes from the
         * application instance.
         */
        override fun create(
                viewModelContext: ViewModelContext, state: CreditDetailsState
        ): CreditDetailsViewModel {
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            val surveyLauncher = SurveyPresenter()
            return CreditDetailsViewModel(state, analyticsManager, surveyLauncher)
        }

        /**
         * The cast means this factory works only when the view model is created from a fragment
         * context.
         */
        override fun initialState(viewModelContext: ViewModelContext): CreditDetailsState {
            val creditCode = (viewModelContext as FragmentViewModelContext).fragment<CreditDetailsFragment>()
                    .getCreditCode()
            return CreditDetailsState(creditCode)
        }
    }
}
