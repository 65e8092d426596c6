/*
 * Drives the home screen's state. Construction starts account loading, the notification count,
 * home products and cart count tracking. Each Rx request goes through execute, which hands
 * Loading, Success or Fail to a reducer extension on HomeState. Coroutine work runs in
 * viewModelScope. Many reducers set an event field that clearErrorState resets to null. The
 * observer and loader classes in this package call back through updateState, onAccountDetails and
 * fetchTopProducts. Much of the logic branches on SessionManager.hasAuthToken, so signed-in users
 * and guests get different data.
 */
package com.elteren.teldevik.ui.home

import account.data.AccountDetailsRepository
import analytics.AnalyticsEvent
import analytics.logEventWith
import analytics.Analytics
import analytics.ScreenName as AnalyticsScreen
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import cache.AppCache
import app.cart.CartRepository
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.DispatchDetails
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.data.account.model.AccountDetails
import com.elteren.teldevik.network.response.FrequentlyOrderItemsResponse
import com.elteren.teldevik.network.response.LightAppConfigResponse
import com.elteren.teldevik.network.response.RecommendationsResponse
import com.elteren.teldevik.network.response.SimpleResponse
import com.elteren.teldevik.network.response.UserConfigResponse
import com.elteren.teldevik.network.response.ViewNotificationsCountResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.account.dashboard.AccountSummaryResponse
import com.elteren.teldevik.ui.maintenance.MaintenanceConfigMapper
import data.DataStoreMigration
import home.recommended.HomeRecommendedItem as HomeProduct
import home.recommended.HomeRecommendedItemType as ProductSource
import app.featureflag.FeatureGate
import repository.RemoteConfigRepository
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lists.ListRepository
import app.resource.Resource
import org.joda.time.DateTime
import org.joda.time.Interval
import app.product.ProductRepository
import app.interactors.AccountInteractor
import app.interactors.DeviceInteractor
import app.interactors.ContactInteractor
import analytics2.ListStatus
import app.survey.SurveyPresenter
import app.survey.SurveyLauncher
import app.survey.SurveySdk as SurveyUser
import app.shared.RegionSettings
import app.shared.SessionManager
import app.shared.UserSession as UserPreferences
import com.elteren.teldevik.common.preferences.KeyHasTeldevikShareAccess
import com.orhanobut.hawk.Hawk

/**
 * The companion factory passes in every collaborator. The internal members are the ones used by
 * the observer, loader and clearer classes in this package.
 */
class HomeViewModel(
    initialState: HomeState,
    private val repository: ContactInteractor,
    private val deviceRepository: DeviceInteractor,
    internal val analyticsManager: Analytics,
    private val accountRepository: AccountInteractor,
    internal val productRepository: ProductRepository,
    private val featureFlagManager: FeatureGate,
    private val dataStoreMigration: DataStoreMigration,
    private val listRepository: ListRepository,
    private val cartRepository: CartRepository,
    internal val accountRepositoryV2: AccountDetailsRepository,
    private val surveyLauncher: SurveyLauncher,
    private val forceUpdateManager: RemoteConfigRepository
) : BaseMvRxViewModel<HomeState>(initialState) {

    init {
        // Launches account loading. It sends the user config request only when stored user data
        // has a user code.
        loadInitialData()
        fetchNotificationCount()
        fetchHomeProducts()
        // Shows the cached cart count at once, before the cart count flow below emits anything.
        setState { withCartCount() }

        viewModelScope.launch {
            // Only the second element of each emitted pair is the count. distinctUntilChanged
            // stops a repeated count from setting state again, and the collector drops counts for
            // guests.
            cartRepository.observeCartCount().map { it.second }
                .distinctUntilChanged()
                .collect(CartCountObserver(this@HomeViewModel))
        }
    }

    private fun HomeState.withCartCount(): HomeState = copy(
        currentCartCount = cartRepository.getCachedCount()
    )

    /**
     * Gives the package's observer and loader classes a way to run a state reducer.
     */
    internal fun updateState(reducer: HomeState.() -> HomeState) {
        setState(reducer)
    }

    /**
     * Signed-in users see frequently ordered items and guests see recommendations. The choice is
     * made on each call: at construction and again on every resume of the screen.
     */
    fun fetchHomeProducts() {
        if (SessionManager.hasAuthToken()) {
            fetchFrequentlyOrdered()
        } else {
            fetchRecommendations()
        }
    }

    private fun fetchRecommendations() {
        // Guest path: each recommendation becomes a home item tagged GREAT_ACCESSORY, and the list
        // is handed to reduceRecommendations.
        getRecommendationsRequest()
            .map { response ->
                response.result.map { result ->
                    HomeProduct(
                        result.itemName,
                        result.imageUrl,
                        result.itemCode,
                        result.itemDescription,
                        ProductSource.GREAT_ACCESSORY,
                        result.matrixGroupItemCode
                    )
                }
            }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { reduceRecommendations(it) }
    }

    private fun fetchFrequentlyOrdered() {
        getFrequentlyOrderedRequest()
            .flatMap { response ->
                // Too few frequently ordered items: fall back to recommendations
                if (response.Result.FrequentlyOrderedItems.size < 2) {
                    getRecommendationsRequest()
                        .singleOrError()
                        .map { recommendations ->
                            recommendations.result.map { result ->
                                HomeProduct(
                                    result.itemName,
                                    result.imageUrl,
                                    result.itemCode,
                                    result.itemDescription,
                                    ProductSource.GREAT_ACCESSORY,
                                    result.matrixGroupItemCode
                                )
                            }
                        }
                } else {
                    Single.just(
                        response.Result.FrequentlyOrderedItems.map { item ->
                            HomeProduct(
                                item.itemName,
                                item.iconImgURL,
                                item.itemCode,
                                item.itemDescription,
                                ProductSource.FREQUENTLY_ORDERED,
                                item.matrixGroupItemCode
                            )
                        }
                    )
                }
            }
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { reduceFrequentlyOrdered(it) }
    }

    /**
     * The list type comes from the items, not from which branch ran. A fallback list of
     * recommendations has no FREQUENTLY_ORDERED item, so it gets type 1. When data() gives no
     * value, the list is emptied and type 1 is set.
     */
    private fun HomeState.reduceFrequentlyOrdered(data: Async<List<HomeProduct>>): HomeState {
        val items = data() ?: emptyList()
        val hasFrequentlyOrdered =
            data()?.any { it.getType() == ProductSource.FREQUENTLY_ORDERED } ?: false
        return copy(
            recommendedItemsRequest = data,
            recommendedItems = items,
            // 0 while frequently ordered items are listed, 1 for recommendations
            productListType = if (hasFrequentlyOrdered) 0 else 1
        )
    }

    /**
     * Unlike the frequently ordered reducer, this returns the state unchanged for a result with no
     * value or an empty list. The previously shown items therefore stay while loading or after a
     * failure.
     */
    private fun HomeState.reduceRecommendations(it: Async<List<HomeProduct>>): HomeState {
        val items = it()
        if ((items?.size ?: 0) > 0) {
            return copy(
                recommendedItemsRequest = it,
                recommendedItems = it() ?: emptyList(),
                productListType = 1
            )
        }
        return this
    }

    private fun HomeState.reduceAccountSummary(result: Async<AccountSummaryResponse>): HomeState {
        // Only Success updates the summary, and a missing balance or overdue amount becomes 0.0.
        // Loading and Fail keep the previous request and amounts.
        if (result is Success) {
            val summary = result()?.result
            return copy(
                accountSummaryRequest = result,
                accountBalance = summary?.accountBalance ?: 0.0,
                accountOverdue = summary?.overDue ?: 0.0
            )
        }
        return this
    }

    private fun HomeState.reduceDispatchDetails(it: Async<DispatchDetails>): HomeState {
        // With no details yet, for example while loading, no banner event is set.
        val details = it() ?: return this
        // On a working day, the cut-off is built from the server time and cut-off time. The banner
        // shows same-day dispatch only while now is before that cut-off, and the cut-off is passed
        // to the banner only in that case.
        if (!details.isHoliday && !details.isWeekend) {
            val cutOff = RegionSettings.getCutoffDateTime(
                details.serverTimeUTC,
                details.cutOffTime,
                details.isMetroADL,
                RegionSettings.countryName
            )
            val isSameDay = RegionSettings.isBeforeCutoff(cutOff)
            return copy(
                event = HomeEvent.ShowDispatchBanner(
                    isSameDay,
                    details.nextDispatchDay,
                    if (isSameDay) cutOff else null
                )
            )
        }
        // Holidays and weekends always show the next dispatch day as not same-day, without passing
        // a cut-off.
        return copy(event = HomeEvent.ShowDispatchBanner(false, details.nextDispatchDay))
    }

    private fun HomeState.reduceNotificationCount(it: Async<ViewNotificationsCountResponse>): HomeState {
        // This also runs on Loading, where there is no value. The count then counts as 0, so the
        // indicator is hidden while a request is in flight and after a failure. It shows for any
        // count of 1 or more.
        return copy(notificationIndicatorVisible = (it()?.result ?: 0) > 0)
    }

    private fun HomeState.reduceSessionValidation(it: Async<SimpleResponse>): HomeState {
        // Only an explicit false Result from a successful call expires the session. A failure,
        // loading or true leaves the state as it is.
        if (it is Success) {
            val response = it()
            if (response != null && !response.Result) {
                return copy(event = HomeEvent.SessionExpired)
            }
        }
        return this
    }

    private fun HomeState.reduceLightAppConfig(it: Async<LightAppConfigResponse>): HomeState {
        if (it is Success) {
            val response = it()
            if (response != null) {
                val status = MaintenanceConfigMapper.fromLightAppConfig(response)
                // A forced update takes priority over maintenance, and either one returns before
                // the greeting is updated.
                if (status.isForceUpdateMode) {
                    return copy(event = HomeEvent.CheckForUpdate)
                }
                if (status.isMaintenanceMode) {
                    return copy(
                        event = HomeEvent.ShowMaintenanceScreen(
                            title = status.maintenanceScreenTitle,
                            message = status.maintenanceScreenMessage,
                            isFromFirebase = false
                        )
                    )
                }
                val greetings = parseGreetings(response)
                val greeting = getGreeting(greetings)
                // The {0} placeholder gets only the first word of the stored first name. A
                // two-word first name keeps its first word, and a missing name gives an empty
                // string.
                val firstName = UserPreferences.getFirstName()?.split(" ")?.firstOrNull() ?: ""
                return copy(
                    greeting = greeting.replace("{0}", firstName),
                    secondGreeting = greetings.secondLine,
                    showPodSection = status.isPODLinksEnabled
                )
            }
        }
        return this
    }

    private fun HomeState.reduceUserConfig(it: Async<UserConfigResponse>): HomeState {
        if (it is Success) {
            // The migration is only launched, so the flag reads below do not wait for it.
            runDataStoreMigration()
            // doOnSuccess in loadInitialData stores this value before the Success reaches this
            // reducer. A null value counts as order-only.
            val orderOnly = UserPreferences.getOrderOnly()
            return copy(
                isUserOrderOnly = orderOnly ?: true,
                quickOrderEnabled = featureFlagManager.isQuickOrderEnabled(),
                listsEnabled = featureFlagManager.isListsEnabled(),
                dispatchCountdownEnabled = featureFlagManager.isDispatchCountdownEnabled(),
                showCommunity = featureFlagManager.isTeldevikShareEnabled(),
                showLoyalty = featureFlagManager.isLoyaltyEnabled(),
                showLoyaltyNewBadge = featureFlagManager.isLoyaltyBadgeEnabled()
            )
        }
        return this
    }

    private fun HomeState.reduceLogout(it: Async<SimpleResponse>): HomeState {
        // Loading only records the request; the outcome event comes once it has answered.
        return when (it) {
            is Success -> copy(logoutRequest = it, event = HomeEvent.SignOutCompleted)
            is Loading -> copy(logoutRequest = it)
            else -> copy(logoutRequest = it, event = HomeEvent.SignOutFailed)
        }
    }

    /**
     * Names match without regard to case. A later entry with the same name overwrites an earlier
     * one. A null or empty result, or any missing name, leaves the matching field as an empty
     * string.
     */
    private fun parseGreetings(response: LightAppConfigResponse): Greetings {
        val result = response.result
        var greeting1 = ""
        var greeting2 = ""
        var greeting3 = ""
        var secondLine = ""
        if (result != null && result.isNotEmpty()) {
            for (config in result) {
                if (config.Name.equals("Greeting1", ignoreCase = true)) {
                    greeting1 = config.Value
                    continue
                }
                if (config.Name.equals("Greeting2", ignoreCase = true)) {
                    greeting2 = config.Value
                    continue
                }
                if (config.Name.equals("Greeting3", ignoreCase = true)) {
                    greeting3 = config.Value
                    continue
                }
                if (config.Name.equals("GreetingLine2", ignoreCase = true)) {
                    secondLine = config.Value
                }
            }
        }
        return Greetings(greeting1, greeting2, greeting3, secondLine)
    }

    private fun getGreeting(greetings: Greetings): String {
        // Each DateTime() reads the clock on its own, in the default time zone.
        val midnight = DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        val noon = DateTime().withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        val evening = DateTime().withHourOfDay(19).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        // Joda intervals include their start and exclude their end. At exactly 12:00 the afternoon
        // greeting applies, and at 19:00 the evening greeting applies until the next midnight.
        val morningInterval = Interval(midnight, noon)
        val afternoonInterval = Interval(noon, evening)
        val eveningInterval = Interval(evening, midnight.plusDays(1))
        if (morningInterval.containsNow()) {
            return greetings.greeting1
        }
        if (afternoonInterval.containsNow()) {
            return greetings.greeting2
        }
        if (eveningInterval.containsNow()) {
            return greetings.greeting3
        }
        // Can be reached if the day rolls over between building the intervals and these checks.
        return ""
    }

    fun onCartIconClicked() {
        // The tap is logged before the event is chosen, whatever the outcome.
        logCartIconTapped()
        withState { state ->
            if (!SessionManager.hasAuthToken()) {
                setState { copy(event = HomeEvent.Guest) }
            } else if (state.currentCartCount != 0) {
                setState { copy(event = HomeEvent.OpenCart) }
            } else {
                setState { copy(event = HomeEvent.EmptyCart) }
            }
        }
    }

    fun onCallClicked() {
        logCallClick()
        // No dialog event is set when no support number is stored.
        UserPreferences.getSupportPhoneNumber()?.let { phoneNumber ->
            setState { copy(event = HomeEvent.ShowCallTeldevikConfirmationDialog(phoneNumber)) }
        }
    }

    fun logLandingPageVisited() {
        analyticsManager.trackScreen(AnalyticsScreen.HOME)
        analyticsManager.logEvent(AnalyticsEvent.LANDING_PAGE_VISITED)
    }

    /**
     * Each remote config update sets an event. A forced update wins over maintenance, and
     * isFromFirebase is true here, while reduceLightAppConfig passes false.
     */
    fun observeForceUpdate() {
        forceUpdateManager.observe { config ->
            val maintenance = MaintenanceConfigMapper.toForceUpdateDetails(config)

            setState {
                when {
                    maintenance.isForceUpdateMode -> {
                        copy(event = HomeEvent.CheckForUpdate)
                    }

                    maintenance.isMaintenanceMode -> {
                        copy(
                            event = HomeEvent.ShowMaintenanceScreen(
                                title = maintenance.maintenanceScreenTitle,
                                message = maintenance.maintenanceScreenMessage,
                                isFromFirebase = true
                            )
                        )
                    }

                    else -> {
                        // Returns a copy with the same values, so an event already set stays in
                        // place.
                        copy()
                    }
                }
            }
        }
    }

    fun fetchLightAppConfig() {
        NetworkRequest.service.getLightAppConfig()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { reduceLightAppConfig(it) }
    }

    fun fetchNotificationCount() {
        // Skipped for guests, so their indicator keeps its current value.
        if (SessionManager.hasAuthToken()) {
            NetworkRequest.service.viewNotificationCount()
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute { reduceNotificationCount(it) }
        }
    }

    fun fetchAccountSummary() {
        // Skipped for guests, whose balance and overdue amounts keep their current values.
        if (SessionManager.hasAuthToken()) {
            NetworkRequest.service.getAccountSummary()
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute { reduceAccountSummary(it) }
        }
    }

    fun updateLoginState() {
        // Chooses Guest or SignedIn from the stored token alone, without a network call.
        if (!SessionManager.hasAuthToken()) {
            setState { copy(event = HomeEvent.Guest) }
        } else {
            setState { copy(event = HomeEvent.SignedIn) }
        }
    }

    fun validateSession() {
        // Only a signed-in session is checked with the server.
        if (SessionManager.hasAuthToken()) {
            NetworkRequest.service.validateSession()
                .compose(RequestTransformers.defaultSchedulers())
                .execute { reduceSessionValidation(it) }
        }
    }

    fun fetchDispatchCountdown() {
        val userCode: String
        // A missing user data or user code is logged and replaced by an empty code, and the
        // request still goes out.
        if (UserPreferences.getUserData() == null) {
            analyticsManager.logError(Exception("HomeViewModel fetchDispatchCountdown: Null user data"))
            userCode = ""
        } else if (UserPreferences.getUserData().UserCode == null) {
            userCode = ""
            val exception =
                Exception("HomeViewModel fetchDispatchCountdown: Null user code")
            analyticsManager.logError(exception)
        } else {
            userCode = UserPreferences.getUserData().UserCode
        }
        // The response is reduced into the dispatch banner event.
        repository.addContact(userCode, null, null, null, null)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { reduceDispatchDetails(it) }
    }

    private fun logCallClick() {
        analyticsManager.logEvent(AnalyticsEvent.CLICK, bundleOf(Pair("contact", "Call")))
    }

    fun logLoginInitiated() {
        analyticsManager.logEvent(
            AnalyticsEvent.LOGIN_INITIATED,
            bundleOf(Pair("source", AnalyticsScreen.HOME.title))
        )
    }

    fun logSignUpInitiated() {
        analyticsManager.logEvent(
            AnalyticsEvent.SIGN_UP_INITIATED,
            bundleOf(Pair("source", AnalyticsScreen.HOME.title))
        )
    }

    private fun logCartIconTapped() {
        withState { state ->
            analyticsManager.logEventWith(AnalyticsEvent.CART_ICON_TAPPED) {
                // Also logged for guests. num_items is the current count, has_content is true for
                // any count above 0, and status comes from whether a session token exists.
                bundleOf(
                    Pair("source", AnalyticsScreen.HOME.title),
                    Pair("num_items", state.currentCartCount),
                    Pair("has_content", state.currentCartCount > 0),
                    Pair("status", ListStatus.fromBoolean(SessionManager.hasAuthToken()).label)
                )
            }
        }
    }

    /**
     * Null fields become empty strings, false or 0 so the survey traits always receive non-null
     * values. The entity code is sent as the customer code and the user code as the contact code,
     * as the session does.
     */
    private fun postAccountDetails(accountDetails: AccountDetails) {

        val userCode = accountDetails.userCode.orEmpty()

        val surveyUser = SurveyUser.UserTraits(
            areaOfSpecialty = accountDetails.areaOfSpecialty.orEmpty(),
            contactCode = userCode,
            country = accountDetails.country.orEmpty(),
            customerCode = accountDetails.entityCode.orEmpty(),
            firstName = accountDetails.firstName.orEmpty(),
            isTestAccount = accountDetails.isTestAccount ?: false,
            numberOfEmployees = accountDetails.numberOfEmployees ?: 0,
            state = accountDetails.state.orEmpty(),
            userId = userCode,
            webRole = accountDetails.webRole.orEmpty()
        )

        SurveyUser.sendUserTraits(surveyUser)
    }

    /**
     * AccountDetailsObserver calls this only inside its signed-in check.
     */
    internal fun onAccountDetails(details: AccountDetails) {
        postAccountDetails(details)
    }

    internal fun fetchTopProducts(priceLevel: String) {
        // The state given to withState is not read. The loader runs in viewModelScope and writes
        // topProducts back through updateState.
        withState {
            viewModelScope.launch {
                TopProductsLoader(this@HomeViewModel, priceLevel).run()
            }
        }
    }

    private fun loadInitialData() {
        // Refreshes the account, requests account details, then collects non-null, distinct
        // details. Nothing after collect in this coroutine runs until the flow completes.
        viewModelScope.launch {
            accountRepository.refreshAccount()
            accountRepositoryV2.getAccountDetails()
            accountRepositoryV2.accountDetailsFlow().filterNotNull()
                .distinctUntilChanged()
                .collect(AccountDetailsObserver(this@HomeViewModel))
        }
        // Shows the stored order-only flag at once. reduceUserConfig replaces it once the user
        // config answers.
        if (UserPreferences.getOrderOnly() != null) {
            setState { copy(isUserOrderOnly = UserPreferences.getOrderOnly() == true) }
        }
        // Without user data or a user code, the user config request is skipped, so the order-only
        // value and feature flags keep their current state values.
        if (UserPreferences.getUserData() == null) {
            analyticsManager.logError(Exception("HomeViewModel fetchUserConfig: Null user data"))
            return
        }
        if (UserPreferences.getUserData().UserCode == null) {
            analyticsManager.logError(Exception("HomeViewModel fetchUserConfig: Null user code"))
            return
        }
        // doOnSuccess stores order-only, default contact and share access before the reducer reads
        // them. Missing values become order-only true, default contact false and no share access.
        NetworkRequest.service.getUserConfig(UserPreferences.getUserData().UserCode)
            .doOnSuccess { response: UserConfigResponse ->
                val result = response.result
                val orderOnly = result?.isOrderOnly ?: true
                val defaultContact = result?.isDefaultContact ?: false
                UserPreferences.setOrderOnly(orderOnly)
                UserPreferences.setDefaultContact(defaultContact)
                // The stock-sharing flag (PreferencesFeatureFlagProvider) reads the access from here.
                Hawk.put(KeyHasTeldevikShareAccess, result?.hasCommunityAccess ?: false)
            }
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { reduceUserConfig(it) }
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(AnalyticsScreen.HOME, lifecycle)
    }

    fun logout() {
        // The device id is fetched first, then the logout request is sent with it. A failure at
        // either step reaches reduceLogout and ends as SignOutFailed.
        deviceRepository
            .getDeviceId()
            .flatMap { token -> NetworkRequest.service.logout(token) }
            .doOnSuccess { _: SimpleResponse ->
                analyticsManager.flush()
                // The analytics flush and cache clearing happen only when the logout request
                // succeeds.
                AppCache.clear()
                // The account details reset is launched and not awaited, so SignOutCompleted can
                // be set before it finishes.
                viewModelScope.launch {
                    AccountCacheClearer(this@HomeViewModel).run()
                }
            }
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { reduceLogout(it) }
    }

    /**
     * Called once the screen observes its events: starts watching remote config for a forced
     * update or maintenance, which the screen acts on.
     */
    fun initialize() {
        observeForceUpdate()
    }

    /**
     * Loads the monthly specials marked for the home banner, asked with the same price level and
     * app version the specials screen sends. A failed load keeps the banners already shown.
     */
    fun loadMonthlySpecials() {
        viewModelScope.launch {
            // first() takes the current account details. A null value or a null price level gives
            // an empty string.
            val priceLevel = accountRepositoryV2.accountDetailsFlow().first()?.priceLevel.orEmpty()
            val appVersionName =
                TeldevikApp.getInstance().commonDataStore.observeAppVersionName().first().orEmpty()
            val response = productRepository.getMonthlySpecials(
                isRefresh = true,
                region = appVersionName,
                locale = priceLevel,
            )
            if (response is Resource.Success) {
                // On any other result the state is not touched. On Success, only banners flagged
                // showAppHome are kept.
                setState { copy(monthlySpecialBanners = response.data.filter { it.showAppHome }) }
            }
        }
    }

    fun refreshCart() {
        viewModelScope.launch {
            // The new count reaches state through the cart count flow collected in init, not from
            // here.
            cartRepository.refreshCartCount()
        }
    }

    fun clearErrorState() {
        // Reducers that return the same state or call copy() leave the event as it is, so it stays
        // set until this runs.
        setState { copy(event = null) }
    }

    private fun runDataStoreMigration() {
        // Launched and not awaited. reduceUserConfig calls this on every successful user config
        // response.
        viewModelScope.launch {
            dataStoreMigration.migrate()
        }
    }

    private fun getRecommendationsRequest(): Observable<RecommendationsResponse> =
        NetworkRequest.service.getRecommendations()

    private fun getFrequentlyOrderedRequest(): Single<FrequentlyOrderItemsResponse> {
        return NetworkRequest.service.getFrequentlyOrderedItems(4, 1, null)
    }

    /**
     * Builds the view model from the application singleton's dependencies. A new SurveyPresenter
     * and a new DataStoreMigration are created for each view model.
     */
    companion object : MavericksViewModelFactory<HomeViewModel, HomeState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: HomeState
        ): HomeViewModel {
            val app = TeldevikApp.getInstance()

            return HomeViewModel(
                initialState = state,
                repository = app.getRepositoryProvider().authRepository,
                deviceRepository = app.getRepositoryProvider().stockRepository,
                analyticsManager = app.analyticsManager,
                accountRepository = app.getRepositoryProvider().userRepository,
                productRepository = app.productRepository,
                featureFlagManager = app.featureFlagManager,
                dataStoreMigration = DataStoreMigration(app.commonDataStore, app.settingsDataStore),
                listRepository = app.listRepository,
                cartRepository = app.cartRepository,
                accountRepositoryV2 = app.accountRepository,
                surveyLauncher = SurveyPresenter(),
                forceUpdateManager = app.forceUpdateManager
            )
        }
    }

    /**
     * Holds the morning, afternoon and evening greetings and the second line parsed by
     * parseGreetings.
     */
    data class Greetings(val greeting1: String, val greeting2: String, val greeting3: String, val secondLine: String)
}
