/*
 * Drives the order tracking screen with Mavericks. The factory builds the state from the hosting
 * fragment's order id. loadOrderDetails fills orderDetails. markAsReceived and cancelOrder each
 * post to the server, reload the details when the server agrees, and leave a one-shot event in
 * state through actionDone. The fragment clears that event with clearEvent once handled.
 */
package com.elteren.teldevik.ui.order_tracking

import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.base.BaseMvRxViewModel
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.network.webservice.AuthWebServices

/**
 * Loads one order's tracking details, and marks the order received or cancels it. Both actions
 * run under markAsReceivedRequest, the request the screen's loading dialog follows; when one
 * succeeds the order is reported as updated and its details are loaded again.
 */
class OrderTrackingViewModel(
    initialState: OrderTrackingState,
    private val service: AuthWebServices,
    private val surveyLauncher: SurveyLauncher,
) : BaseMvRxViewModel<OrderTrackingState>(initialState) {

    companion object : MavericksViewModelFactory<OrderTrackingViewModel, OrderTrackingState> {

        override fun create(viewModelContext: ViewModelContext, state: OrderTrackingState): OrderTrackingViewModel =
            OrderTrackingViewModel(state, NetworkRequest.service, SurveyPresenter())

        override fun initialState(viewModelContext: ViewModelContext): OrderTrackingState {
            // The cast means this view model can only be created from an OrderTrackingFragment's
            // context; a missing order id becomes an empty string.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<OrderTrackingFragment>()
            return OrderTrackingState(fragment.orderId.orEmpty())
        }
    }

    /** Survey aimed at the tracking screen, while the screen's lifecycle is started. */
    fun setLifecycle(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.ORDER_TRACK, lifecycle)
    }

    /**
     * Sets event back to null so a handled event is not handled again.
     */
    fun clearEvent() = setState { copy(event = null) }

    /** Back to the state the screen starts with, for the same order. */
    fun resetState() = setState { OrderTrackingState(orderID) }

    /**
     * While loading or after a failure it() is null, so orderDetails keeps the last loaded value.
     */
    fun loadOrderDetails() = withState { state ->
        service.getTrackingDetails(state.orderID)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { copy(request = it, orderDetails = it()?.result ?: orderDetails) }
    }

    fun markAsReceived() = withState { state ->
        service.markOrderAsReceived(state.orderID)
            .compose(RequestTransformers.defaultSchedulers())
            .doOnNext { if (it.result) loadOrderDetails() }
            .execute {
                // A Success whose result is false is treated like a failure, so the server's
                // Message is shown when present.
                when (it) {
                    is Success -> actionDone(it, it().result, it().Message)
                    is Fail -> actionDone(it, false, it.error.message)
                    else -> copy(markAsReceivedRequest = it)
                }
            }
    }

    /**
     * Same flow as markAsReceived, with the reply's flag read as Result; the outcome also goes
     * into markAsReceivedRequest, so one loading dialog follows both actions.
     */
    fun cancelOrder() = withState { state ->
        service.cancelOrder(state.orderID)
            .compose(RequestTransformers.defaultSchedulers())
            .doOnNext { if (it.Result) loadOrderDetails() }
            .execute {
                when (it) {
                    is Success -> actionDone(it, it().Result, it().Message)
                    is Fail -> actionDone(it, false, it.error.message)
                    else -> copy(markAsReceivedRequest = it)
                }
            }
    }

    /**
     * A done action (its details are loaded again before this) reports the order as updated; a
     * refused or failed one shows the server's message, when there is one.
     */
    private fun OrderTrackingState.actionDone(
        request: Async<Any?>,
        done: Boolean,
        message: String?,
    ): OrderTrackingState {
        // A done action wins over any message; otherwise a blank or null message gives no event.
        // For example, done false with message "Too late" gives ShowMessage("Too late"), and done
        // false with a blank message gives null.
        val event = when {
            done -> OrderTrackingEvent.OrderUpdated
            !message.isNullOrBlank() -> OrderTrackingEvent.ShowMessage(message)
            else -> null
        }
        // The event always replaces the pending one, even with null when there is nothing to show.
        return copy(markAsReceivedRequest = request, event = event)
    }
}
