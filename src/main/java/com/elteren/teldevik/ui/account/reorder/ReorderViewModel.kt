/*
 * Drives the reorder screen by turning three calls into Async fields of ReorderUiState. Each
 * public action reads the current state and returns early if its own request is still Loading.
 * Otherwise it runs the call on the default schedulers and writes every emission back with
 * execute. Loading the order details comes first, because it stores the item list and order code
 * that adding to cart and reordering later read from state.
 */
package com.elteren.teldevik.ui.account.reorder

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.interactors.OrderInteractor
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import app.cart3.AddToCartUseCase
import app.cart3.ReorderUseCase
import app.base.BaseMvRxViewModel

class ReorderViewModel(
        initialState: ReorderUiState,
        private val repository: OrderInteractor,
        private val analyticsManager: Analytics,
        private val surveyLauncher: SurveyLauncher,
        private val addItemsToCart : AddToCartUseCase,
        private val reorder : ReorderUseCase
) : BaseMvRxViewModel<ReorderUiState>(initialState) {

    fun addItemsToCart() = withState {
        addNonRewardItemsToCart(it)
    }

    private fun addNonRewardItemsToCart(state: ReorderUiState) {
        if (state.addItemsToCartRequest is Loading) return
        // Lines marked as rewards are dropped before the cart call; if every line is a reward, an
        // empty list is still passed on.
        val orders = state.orders.filter { !it.isReward }
        addItemsToCart.addToCart(orders)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute {
                copy(addItemsToCartRequest = it)
            }
    }

    fun loadOrderDetails(salesOrderCode : String) = withState {
        loadOrderDetailAction(it, salesOrderCode)
    }

    private fun loadOrderDetailAction(state: ReorderUiState, salesOrderCode: String) {
        if (state.getOrdersDetailRequest is Loading) return
        repository.getSalesOrderDetail(salesOrderCode)
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    // orders falls back to an empty list whenever the Async holds no value, as
                    // while loading or after a failure, and the code is stored on every emission.
                    copy(
                        getOrdersDetailRequest = it,
                        orders = it.invoke() ?: emptyList(),
                        salesOrderCode = salesOrderCode
                    )
                }
    }

    fun reorder() = withState {
        reorderAction(it)
    }

    private fun reorderAction(state: ReorderUiState) {
        if (state.reorderRequest is Loading) return
        // Uses the code saved by loadOrderDetails, so calling this before any load sends the
        // initial state's code.
        reorder.reorder(state.salesOrderCode)
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    copy(reorderRequest = it)
                }
    }

    companion object : MavericksViewModelFactory<ReorderViewModel, ReorderUiState> {

        /**
         * Both use cases are built on the same cart repository taken from the app instance.
         */
        override fun create(viewModelContext: ViewModelContext, state: ReorderUiState): ReorderViewModel? {
            val repository = TeldevikApp.getInstance().getRepositoryProvider().checkoutRepository
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            val surveyLauncher = SurveyPresenter()
            val addItemsToCart = AddToCartUseCase(TeldevikApp.getInstance().cartRepository)
            val reorder = ReorderUseCase(TeldevikApp.getInstance().cartRepository)
            return ReorderViewModel(state, repository, analyticsManager, surveyLauncher, addItemsToCart, reorder)
        }
    }

    fun showSurvey(lifecycle: Lifecycle) {
        // Registers this screen's name with the survey launcher against the caller's lifecycle.
        surveyLauncher.attach(ScreenName.ORDER_REORDER, lifecycle)
    }

    fun logScreenView(){
        analyticsManager.trackScreen(ScreenName.ORDER_REORDER)
    }
}
