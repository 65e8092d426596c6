/*
 * Drives the lists screen by merging settings and auth flows into price flags and fetching the
 * user's lists. The settings flow and the fetch both rebuild wrappedLists from the latest lists
 * and flags, so either can arrive first. At creation, if SessionManager reports a token, it loads
 * the lists and tracks the cart count; otherwise it posts ResetListsEvent. Events placed in state
 * stay there until clearEvent sets them back to null.
 */
package com.elteren.teldevik.ui.my_lists.lists

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.o_2
import app.cart.CartRepository
import app.featureflag.FeatureGate
import app.shared.SessionManager
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.network.response.MyList
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import pricing.PriceCalculator
import status.ListStatus
import ui.mylists.lists.EmptyListsEvent
import ui.mylists.lists.NonEmptyListsEvent
import ui.mylists.lists.ResetListsEvent

class MyListsViewModel(
    initialState: MyListsState,
    settingsDataStore: SettingsDataStore,
    commonDataStore: CommonDataStore,
    featureFlagManager: FeatureGate,
    private val cartRepository: CartRepository,
    private val analyticsManager: Analytics,
    private val calculateMarkedUpPrice: PriceCalculator,
    private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<MyListsState>(initialState) {

    init {
        // combine runs the block only after all four flows have emitted once, then again on every
        // later emission. It is collected in viewModelScope, so it stops when the view model is
        // cleared.
        combine(
            settingsDataStore.observeHiddenPrice(),
            settingsDataStore.observeCustomerModeEnabled(),
            settingsDataStore.observeMarkUpPercentage(),
            commonDataStore.observeAuthToken()
        ) { hiddenPrice, customerModeEnabled, markUpPercentage, authToken ->
            setState {
                val isCustomerMode: Boolean
                val isPriceHidden: Boolean
                // When the gate is off, both flags come from the same default call, so customer
                // mode and hidden price always match.
                if (featureFlagManager.isCustomerModeEnabled) {
                    isCustomerMode = customerModeEnabled
                    isPriceHidden = hiddenPrice
                } else {
                    isCustomerMode = UserSession.defaultPriceFlag()
                    isPriceHidden = UserSession.defaultPriceFlag()
                }

                val isUserLoggedIn = authToken.isNotEmpty()
                // Logged-out users never see prices; customer mode with hidden prices hides them too
                val hidePrices = !isUserLoggedIn || (isCustomerMode && isPriceHidden)
                // Markup shows only for logged-in users in customer mode with prices visible. For
                // example, logged in, customer mode and price not hidden gives hidePrices false
                // and markup true. A logged-out user gets hidePrices true and markup false
                // whatever the settings.
                val isShowPriceMarkup = isUserLoggedIn && isCustomerMode && !isPriceHidden
                copy(
                    wrappedLists = lists.map {
                        toListItem(
                            it,
                            hidePrices,
                            isShowPriceMarkup,
                            markUpPercentage
                        )
                    },
                    hidePrices = hidePrices,
                    markUpPercentage = markUpPercentage,
                    isShowPriceMarkUp = isShowPriceMarkup,
                    isUserLoggedIn = isUserLoggedIn
                )
            }
        }.launchIn(viewModelScope)

        // Loading and cart tracking start only if a token exists at construction. A later token
        // from the auth flow updates the flags but does not start a fetch here.
        if (isPriceModeReady()) {
            loadMyLists()
            setState {
                // Seeds the count immediately, before the observed flow delivers its first value.
                copy(cartCount = cartRepository.cartCount())
            }

            viewModelScope.launch {
                // distinctUntilChanged drops repeated equal counts, so state is not rewritten with
                // the same number.
                cartRepository.observeCartCount()
                    .distinctUntilChanged()
                    .collect { cartCount ->
                        setState {
                            copy(cartCount = cartCount)
                        }
                    }
            }
        }
    }

    /**
     *  Checks and returns if the price mode is ready. If it is not,
     *  sets a reset screen event on the state.
     */
    private fun isPriceModeReady(): Boolean {
        // also passes the token check through unchanged, posting the reset event only when it is
        // false.
        return SessionManager.hasAuthToken().also { priceReady ->
            if (!priceReady) setState { copy(event = ResetListsEvent) }
        }
    }

    /**
     * Resets the event back to null
     */
    fun clearEvent() {
        setState {
            copy(event = null)
        }
    }

    private fun loadMyLists() {
        NetworkRequest.service.getMyLists()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { async ->
                val response = async()
                // The reducer runs for each Async stage. Any stage with no result, such as loading
                // or failure, leaves the lists empty.
                val lists = response?.result ?: listOf()
                copy(
                    lists = lists,
                    wrappedLists = lists.map {
                        // Uses the price flags currently in state, as last set by the settings
                        // flow.
                        toListItem(
                            it,
                            hidePrices,
                            isShowPriceMarkUp,
                            markUpPercentage
                        )
                    },
                    myListsRequest = async
                )
            }
    }

    fun observeCartIconTaps() {
        // Logs one cart-icon event per call, using the cart count, whether it is above zero, and
        // login status read from current state.
        withState { state ->
            // log the cart icon tap
            analyticsManager.logEventWith(AnalyticsEvent.CART_ICON_TAPPED) {
                bundleOf(
                    "source" to ScreenName.LISTS.title,
                    "num_items" to state.cartCount,
                    "has_content" to (state.cartCount > 0),
                    "status" to ListStatus.fromLoggedIn(state.isUserLoggedIn).value
                )
            }

        }
    }

    fun toListItem(
        item: MyList,
        isHidePrices: Boolean,
        isShowPriceMarkUp: Boolean,
        markUpPercentage: Int
    ): MyListItems.PricedMyList {
        // markedUpPrice comes from applyMarkup with the list total, the percentage and the
        // show-markup flag.
        return MyListItems.PricedMyList(
            myList = item,
            isHidePrices = isHidePrices,
            isShowPriceMarkUp = isShowPriceMarkUp,
            markedUpPrice = calculateMarkedUpPrice.applyMarkup(
                item.total,
                markUpPercentage,
                isShowPriceMarkUp
            )
        )
    }

    fun refreshState() {
        // Every refresh also logs a cart-icon event before choosing the event.
        observeCartIconTaps()
        withState { state ->
            if (state.cartCount == 0) {
                setState { copy(event = EmptyListsEvent) }
            } else {
                setState { copy(event = NonEmptyListsEvent) }
            }
        }
    }

    fun createNewList(listName: String) {
        NetworkRequest.service.createFavouriteList(listName)
            .doOnNext {
                loadMyLists()
            }
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                copy(addNewListRequest = it)
            }
    }

    fun reloadLists() {
        loadMyLists()
    }

    /**
     * Same as reloadLists. Each call starts a fresh fetch whose result overwrites lists and
     * request status.
     */
    fun refreshLists() {
        loadMyLists()
    }


    fun bindSurveyLifecycle(lifecycle: o_2) {
        // Ties the survey launcher to the given lifecycle under the lists screen name.
        surveyLauncher.attach(ScreenName.LISTS, lifecycle)
    }

    fun trackScreenView() {
        analyticsManager.trackScreen(ScreenName.LISTS)
    }


    /**
     * Each view model gets app-wide stores, cart and analytics from TeldevikApp, plus its own new
     * PriceCalculator and SurveyPresenter.
     */
    companion object : MavericksViewModelFactory<MyListsViewModel, MyListsState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: MyListsState
        ): MyListsViewModel {
            return MyListsViewModel(
                initialState = state,
                settingsDataStore = TeldevikApp.getInstance().settingsDataStore,
                commonDataStore = TeldevikApp.getInstance().commonDataStore,
                featureFlagManager = TeldevikApp.getInstance().featureFlagManager,
                cartRepository = TeldevikApp.getInstance().cartRepository,
                analyticsManager = TeldevikApp.getInstance().analyticsManager,
                calculateMarkedUpPrice = PriceCalculator(),
                surveyLauncher = SurveyPresenter()
            )
        }
    }

}
