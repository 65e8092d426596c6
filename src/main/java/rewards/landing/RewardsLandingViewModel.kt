package rewards.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartRepository
import app.featureflag.FeatureGate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.loyalty.RewardsRepository
import app.models.RewardItem as RewardClaimItem
import app.loyalty3.RewardsPage
import com.elteren.teldevik.R
import app.result2.Result2
import app.snackbar.SnackbarState
import baseurl.BaseUrlProvider as VoltexUrlProvider

/**
 * View model for Rewards pages.
 */
class RewardsLandingViewModel(
    private val getRewardsLandingDataUseCase: RewardsRepository,
    teldevikUrlProvider: VoltexUrlProvider,
    private val featureFlagManager: FeatureGate,
    private val cartRepository: CartRepository
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(RewardsLandingUiState.Default)

    val uiState: StateFlow<RewardsLandingUiState> = mutableUiState.asStateFlow()

    /**
     * tryEmit never suspends. With one slot and DROP_OLDEST, a second snackbar sent before
     * collection replaces the first, and with no collector the event is lost.
     */
    private val eventChannel = MutableSharedFlow<SnackbarState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventFlow: SharedFlow<SnackbarState> = eventChannel.asSharedFlow()

    // Any uncaught coroutine failure is shown as an error without an identifier.
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        applyError(errorMessage = exception.message, errorIdentifier = null)
    }

    /**
     * The rewards info and terms links are rebuilt each time the base URL emits, so they follow
     * base URL changes.
     */
    init {
        teldevikUrlProvider.baseUrl
            .onEach { url ->
                mutableUiState.update {
                    it.copy(
                        rewardsInfoUrl = url + RewardsPage.TeldevikRewardsInfo.url,
                        rewardsTermsUrl = url + RewardsPage.RewardsTerms.url
                    )
                }
            }
            .launchIn(viewModelScope + exceptionHandler)
    }

    private fun applyError(errorMessage: String?, errorIdentifier: String?) {
        mutableUiState.update {
            it.copy(
                showErrorUi = true,
                errorIdentifier = errorIdentifier
            )
        }
        // A server message is preferred; with no message, the generic claim-error resource is
        // shown.
        if (errorMessage != null) {
            eventChannel.tryEmit(SnackbarState.error(errorMessage))
        } else {
            eventChannel.tryEmit(SnackbarState.errorFromRes(R.string.error_claim_reward))
        }
    }

    /**
     * isLoading chooses the full spinner (true) or the refresh indicator (false). Exactly one of
     * them is set while the flow runs.
     */
    private fun loadLandingData(
        isLoading: Boolean,
        isMyRewardsEnable: Boolean
    ) {
        // Each call launches a new collection without cancelling earlier ones, so overlapping
        // loads can update the state in any order.
        getRewardsLandingDataUseCase.fetchRewards(isMyRewardsEnable)
            .onStart {
                mutableUiState.update {
                    it.copy(
                        isLoading = isLoading, showErrorUi = false,
                        isRefreshing = !isLoading
                    )
                }
            }
            .onCompletion {
                // This also runs on failure or cancellation, so neither indicator is left on.
                mutableUiState.update {
                    it.copy(isLoading = false, isRefreshing = false)
                }
            }
            .onEach { response ->
                when (response) {
                    is Result2.Success -> {
                        // A success with null data clears both lists back to null.
                        val myOffers = response.data?.teldevikRewards
                        val myRewards = response.data?.myRewards
                        mutableUiState.update {
                            it.copy(
                                myOffers = myOffers,
                                myRewards = myRewards,
                            )
                        }
                    }

                    is Result2.Error -> {
                        applyError(
                            errorMessage = response.message,
                            errorIdentifier = response.identifier
                        )
                    }
                }
            }
            .launchIn(viewModelScope + exceptionHandler)
    }

    /**
     * Reuses the current visibility flag instead of reading the feature flags again.
     */
    fun reload() {
        loadLandingData(
            isLoading = false,
            isMyRewardsEnable = mutableUiState.value.isMyRewardsVisible
        )
    }

    fun refresh() {
        // The flag is read once, so the visibility stored in the state and the fetch request
        // cannot disagree.
        val isMyRewardsEnabled = featureFlagManager.isMyRewardsEnabled()
        mutableUiState.update {
            it.copy(
                isMyRewardsVisible = isMyRewardsEnabled,
                showMyOffersNewBadge = featureFlagManager.isMyOffersBadgeEnabled(),
                showMyRewardsNewBadge = featureFlagManager.isMyRewardsBadgeEnabled(),
                isMyOffersVisible = featureFlagManager.isMyOffersEnabled()
            )
        }
        loadLandingData(
            isLoading = true,
            isMyRewardsEnable = isMyRewardsEnabled
        )
    }

    fun reloadWithSpinner() {
        loadLandingData(
            isLoading = true,
            isMyRewardsEnable = mutableUiState.value.isMyRewardsVisible
        )
    }

    fun claimReward(myReward: RewardClaimItem) {
        viewModelScope.launch(exceptionHandler) {
            // Rewards are added as one unit at zero price, with isReward set.
            when (val result = cartRepository.addToCart(myReward.productCode, 1, price = 0.0, isReward = true)) {
                is Result2.Success -> {
                    // Reloads first so the claimed reward's status is refreshed, then confirms
                    // with a snackbar.
                    reload()
                    eventChannel.tryEmit(SnackbarState.successFromRes(R.string.reward_claimed))
                }

                is Result2.Error -> {
                    // Clears any spinner still showing from an earlier load before the error is
                    // applied.
                    mutableUiState.update { it.copy(isLoading = false) }
                    applyError(result.message, result.identifier)
                }
            }
        }
    }

    fun setScrollToMyRewards(scrollToMyRewards: Boolean) {
        mutableUiState.update {
            it.copy(scrollToMyRewards = scrollToMyRewards)
        }
    }
}
