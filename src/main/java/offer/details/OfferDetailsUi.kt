/*
 * Renders a detail screen for one reward offer from a view model's UI state. The public composable
 * collects that state with lifecycle awareness and sends the view model's event flow to a snackbar
 * host. It then passes everything to a private stateless overload. That overload builds a scaffold
 * with a back-arrow top bar and wraps the content in a loading overlay. The content shows either
 * the offer, with pull-to-refresh and a pinned shop button, or an error message with a retry
 * action. The image, description and expiry label are separate composables that read only the
 * RewardItem passed to them.
 */
package offer.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.math.DateTimeUtils
import app.snackbar.AppSnackbar
import app.snackbar.HandleMessages
import coil.compose.AsyncImage
import compose.components.ErrorMessageUi
import compose.components.LoadingOverlay
import compose.utils.buildStyledText
import app.models.RewardItem
import loyalty.ui.common.ShopButton
import resources.R
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

/**
 * Stateful entry point that connects the view model to the stateless overload below; navigation
 * and shop-URL handling stay with the caller.
 */
@Composable
fun OfferDetailsScreen(
    viewModel: OfferDetailsViewModel,
    onNavigationIconClick: () -> Unit,
    onShopButtonClick: (String) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the state flow is not observed in
    // the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Messages from the event flow are shown through the snackbar host; the trailing lambda is
    // empty, so no further action runs for them.
    HandleMessages(viewModel.eventFlow, snackbarHostState) { }

    // The delegated state is read once into a local, so the whole call below works with a single
    // snapshot.
    val state = uiState

    // A pull gesture calls load, while the error screen's retry button calls refresh.
    OfferDetailsScreen(
        state = state,
        checkoutSource = snackbarHostState,
        onNavigationIconClick = onNavigationIconClick,
        onShopButtonClick = onShopButtonClick,
        onRefresh = viewModel::load,
        onTryAgainClick = viewModel::refresh
    )
}

/**
 * Stateless overload that depends only on its parameters, which lets it be previewed or tested
 * without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OfferDetailsScreen(
    state: OfferDetailsUiState,
    checkoutSource: SnackbarHostState,
    onNavigationIconClick: () -> Unit,
    onShopButtonClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onTryAgainClick: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.offer_details_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.topBar)
            )
        },
        snackbarHost = { AppSnackbar(checkoutSource) }
    ) { paddingValues ->
        LoadingOverlay(
            state.isLoading,
            Modifier.padding(paddingValues),
            Color.White
        ) {
            // Content fills the area inside the scaffold padding; while isLoading is true, the
            // overlay covers it with a white background.
            OfferDetailsContent(
                state = state,
                onRefresh = onRefresh,
                onTryAgainClick = onTryAgainClick,
                onShopButtonClick = onShopButtonClick,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OfferDetailsContent(
    state: OfferDetailsUiState,
    onShopButtonClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier) {
    // The indicator is driven by isRefreshing, and releasing a pull past the threshold calls
    // onRefresh.
    val pullRefreshState = rememberPullRefreshState(state.isRefreshing, onRefresh)

    Box(
        modifier = modifier
            .background(AppTheme.screenBackground)
            .fillMaxSize(),
    ) {
        val offer = state.myOffer
        // The offer layout needs both no error flag and a non-null offer. A null offer with no
        // error also falls through to the error branch.
        if (!state.showErrorUi && offer != null) {
            Box(modifier = Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxSize()) {
                // The scroll position is remembered across recompositions for as long as this
                // branch stays in composition.
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OfferImage(offer, Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp))
                    OfferDescription(offer, Modifier.fillMaxWidth())
                    DaysLeftLabel(offer, Modifier.fillMaxWidth())
                }

                // Shop button stays pinned to the bottom over the scrolling content
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(color = Color.White)) {
                    // The button text comes from offer.label, and a click passes the string form
                    // of shopUrl up to the caller.
                    ShopButton(offer.label, {
                        onShopButtonClick(offer.shopUrl.toString())
                    }, modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth())
                }
            }
            // Placed after the pull-refresh box in the outer Box, so it is drawn above the content
            // at the top centre.
            PullRefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        } else {
            // Shown centred, with retry wired to onTryAgainClick.
            ErrorMessageUi(onTryAgainClick, modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun OfferImage(reward: RewardItem, modifier: Modifier = Modifier) {
    Box(contentAlignment = Alignment.Center, modifier = modifier.background(color = Color.White)) {
        // The same placeholder drawable is used while the image loads and when loading fails. The
        // image has a fixed 167dp size, and the offer message doubles as its content description.
        AsyncImage(
            model = reward.imageUrl,
            contentDescription = reward.message,
            modifier = Modifier.size(167.dp),
            placeholder = painterResource(R.drawable.offer_image_placeholder),
            error = painterResource(R.drawable.offer_image_placeholder)
        )
    }
}

@Composable
private fun OfferDescription(
    reward: RewardItem, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(color = Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(reward.title, modifier = Modifier.padding(top = 18.dp),
            style = ThemeDefaults.typographyLocal.current.loyaltyHeader)
        // buildStyledText receives the message, a plain body span style, a bold variant of that
        // style and the reward's link URL. All three text styles are read from the theme's
        // composition local.
        Text(buildStyledText(
            reward.message,
            ThemeDefaults.typographyLocal.current.body.copy(color = AppTheme.textPrimary).toSpanStyle(),
            ThemeDefaults.typographyLocal.current.body.copy(color = AppTheme.textPrimary, fontWeight = FontWeight.Bold).toSpanStyle(),
            reward.linkUrl
        ), modifier = Modifier.padding(vertical = 16.dp), color = AppTheme.textPrimary,
            style = ThemeDefaults.typographyLocal.current.settingsLabel)
    }
}

@Composable
private fun DaysLeftLabel(reward: RewardItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(color = Color.White)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // timeLeft may return null. In that case an empty string is rendered, but the calendar
        // icon is still shown.
        val label: String? = DateTimeUtils.timeLeft(reward.expiration)
        Icon(
            Icons.Outlined.DateRange,
            stringResource(R.string.days_left_icon_description),
            modifier = Modifier.size(16.dp),
            tint = AppTheme.highlight
        )
        Text(label ?: "", Modifier.padding(5.dp),
            color = AppTheme.highlight,
            textAlign = TextAlign.Center,
            style = ThemeDefaults.typographyLocal.current.settingsHint)
    }
}
