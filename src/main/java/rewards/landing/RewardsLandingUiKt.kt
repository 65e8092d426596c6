/*
 * Builds the rewards landing screen: it collects the view model's UI state, refreshes on every
 * resume, and renders a scaffold with a back button, an info button and a loading overlay around
 * the content. The content either shows an error with a retry action, or a pull-to-refresh
 * scrolling column holding an animated banner, the offers list and the rewards list. Three pieces
 * of remembered state drive a one-time auto-scroll to the rewards section: the offset the rewards
 * list reports, whether any pre-scroll has reached the column, and whether the banner has loaded.
 * User actions flow back up as callbacks to the caller or to view model methods.
 */
package rewards.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import common.ui.R as CommonUiR
import compose.components.ErrorMessageUi as ErrorContent
import compose.components.LoadingOverlay as LoadingContent
import kotlin.math.roundToInt
import loyalty.R
import app.models.RewardItem as MyReward
import loyalty.myoffers.ui.MyOffersList
import app.snackbar.AppSnackbar
import myrewards.myRewardsList
import app.snackbar.HandleMessages
import theme.ScreenBackground
import theme.TopBarBackground

/** Rewards landing screen showing the My Offers and My Rewards sections. */
@Composable
fun RewardsLandingScreen(
    viewModel: RewardsLandingViewModel,
    onNavigationIconClick: () -> Unit,
    onCategoryClick: (String) -> Unit,
    onOfferClick: (String) -> Unit,
    onRewardClick: (String) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
    // everything below with the same snapshot.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarEvents = remember { SnackbarHostState() }

    // The same SnackbarHostState is given to the scaffold's AppSnackbar, which ties this event
    // flow to the host shown on this screen; the trailing lambda is empty.
    HandleMessages(viewModel.eventFlow, snackbarEvents) { }

    // With the constant Unit key the block is not restarted by recomposition; it runs on each
    // ON_RESUME, so returning to this screen calls refresh again.
    LifecycleResumeEffect(Unit) {
        viewModel.refresh()

        // The effect must return this cleanup block, and there is nothing to undo on pause or
        // dispose.
        onPauseOrDispose { }
    }

    // A pull gesture maps to reload while the error screen's retry maps to reloadWithSpinner, so
    // the two entry points reach different view model methods.
    RewardsLandingScaffold(
        state = uiState,
        snackbarEvents = snackbarEvents,
        onNavigationIconClick = onNavigationIconClick,
        onCategoryClick = onCategoryClick,
        onOfferClick = onOfferClick,
        onRefresh = viewModel::reload,
        onTryAgain = viewModel::reloadWithSpinner,
        onRewardClick = onRewardClick,
        onClaimClick = viewModel::claimReward,
    )
}

/**
 * Stateless layer: it only reads the given state and forwards callbacks, so it can be driven
 * without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RewardsLandingScaffold(
    state: RewardsLandingUiState,
    snackbarEvents: SnackbarHostState,
    onNavigationIconClick: () -> Unit,
    onCategoryClick: (String) -> Unit,
    onOfferClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onTryAgain: () -> Unit,
    onRewardClick: (String) -> Unit,
    onClaimClick: (MyReward) -> Unit,
) {
    // Read here because a composition local cannot be read inside the non-composable onClick
    // lambda; the info button does nothing while rewardsInfoUrl is null.
    val uriHandler = LocalUriHandler.current
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = stringResource(CommonUiR.string.my_rewards))
                },
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            state.rewardsInfoUrl?.let { uriHandler.openUri(it) }
                        },
                    ) {
                        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = TopBarBackground),
            )
        },
        snackbarHost = {
            AppSnackbar(snackbarEvents)
        },
    ) { paddingValues ->
        LoadingContent(
            state.isLoading,
            Modifier.padding(paddingValues),
            Color.Transparent,
        ) {
            // Placed inside LoadingContent, which receives isLoading, the scaffold padding and a
            // transparent color.
            myRewardsContent(
                state = state,
                onCategoryClick = onCategoryClick,
                onOfferClick = onOfferClick,
                onRefresh = onRefresh,
                onTryAgain = onTryAgain,
                onRewardClick = onRewardClick,
                onClaimClick = onClaimClick,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Chooses between the error view and the scrolling sections and owns the auto-scroll state, which
 * lives only as long as this composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun myRewardsContent(
    state: RewardsLandingUiState,
    onCategoryClick: (String) -> Unit,
    onOfferClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onTryAgain: () -> Unit,
    onRewardClick: (String) -> Unit,
    onClaimClick: (MyReward) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The indicator follows state.isRefreshing, so after onRefresh fires it stays visible until
    // the view model clears that flag.
    val pullToRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = onRefresh,
    )

    // Shared by the column's verticalScroll and the auto-scroll effect, so the effect moves the
    // same column the user drags.
    val scrollState = rememberScrollState()
    // This holds the position myRewardsList reports through its callback. It starts at 0, and
    // the effect below keys on it.
    val scrollOffset = remember { mutableFloatStateOf(0f) }
    // Set by the connection below and never set back to false here, so once any pre-scroll arrives
    // the auto-scroll stays off for this composition.
    val isSheetVisible = remember { mutableStateOf(false) }
    // Set only when the banner reports Success and never cleared here; it gates the auto-scroll
    // until the banner has its final height.
    val isRefreshPendingByPull = remember { mutableStateOf(false) }
    // Remembered so one instance survives recomposition; it observes pre-scroll and returns the
    // default result, which consumes nothing, leaving the drag to the scroll and pull modifiers.
    val pullInteractionConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                isSheetVisible.value = true
                return super.onPreScroll(available = available, source = source)
            }
        }
    }

    // Re-runs whenever myRewardsList reports a new offset, so the last reported value wins. The
    // scroll only fires while all three flags hold: the state asks for it, no pre-scroll has
    // reached this screen yet, and the banner has loaded.
    LaunchedEffect(scrollOffset.floatValue) {
        // Scroll to the rewards section once the header image has loaded, unless the user already scrolled.
        if (state.scrollToMyRewards && !isSheetVisible.value && isRefreshPendingByPull.value) {
            // The flags are read when the effect starts; a new offset cancels any running
            // animation and starts another. An offset of 412.6f rounds to 413, and ScrollState
            // limits the target to its scroll range.
            scrollState.animateScrollTo(value = scrollOffset.floatValue.roundToInt())
        }
    }

    // The Box lets the refresh indicator overlay the column at the top.
    Box(
        modifier = modifier.background(color = ScreenBackground).fillMaxSize(),
    ) {
        // In the error state the column and the refresh indicator are both absent, so only the
        // retry action can reload.
        if (state.showErrorUi) {
            ErrorContent(
                onTryAgain,
                Modifier.align(Alignment.Center),
            )
        } else {
            // pullRefresh sits outside verticalScroll so deltas from the column reach it, turning
            // an overscroll at the top into a pull; the connection sits between them and sees each
            // pre-scroll before the column uses it.
            Column(
                modifier = Modifier
                    .pullRefresh(state = pullToRefreshState)
                    .nestedScroll(connection = pullInteractionConnection)
                    .verticalScroll(state = scrollState)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The GIF decoder lets the banner animate; onState may report Success more than
                // once, which only sets the flag to true again.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.my_rewards_banner)
                        .decoderFactory(GifDecoder.Factory())
                        .build(),
                    contentDescription = stringResource(CommonUiR.string.my_rewards),
                    modifier = Modifier.fillMaxWidth(),
                    onState = { event ->
                        if (event is AsyncImagePainter.State.Success) {
                            isRefreshPendingByPull.value = true
                        }
                    },
                    contentScale = ContentScale.FillWidth,
                )
                // The uri handler's openUri is passed as a bound reference taken during
                // composition.
                if (state.isMyOffersVisible) {
                    MyOffersList(
                        state.myOffers,
                        state.showMyOffersNewBadge,
                        LocalUriHandler.current::openUri,
                        onOfferClick,
                    )
                }
                // Only this section reports the offset, so while it is hidden scrollOffset keeps
                // its last value and the auto-scroll effect is not re-keyed.
                if (state.isMyRewardsVisible) {
                    // orEmpty turns a null terms URL into a non-null String; reward ids go out via
                    // toString, and each offset report stores y, so reporting 600f twice re-runs
                    // the effect only once.
                    myRewardsList(
                        state.myRewards,
                        state.rewardsTermsUrl.orEmpty(),
                        state.showMyRewardsNewBadge,
                        { reward: MyReward -> onRewardClick(reward.id.toString()) },
                        { offset: Offset ->
                            scrollOffset.floatValue = offset.y
                        },
                        onClaimClick,
                        Modifier.padding(top = 8.dp),
                    )
                }
            }

            // Drawn after the column so it sits on top, aligned to the Box's top center.
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
