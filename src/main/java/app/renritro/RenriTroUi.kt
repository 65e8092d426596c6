package app.renritro

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.components.ErrorMessageUi
import compose.components.InfoDialog
import app.components.InfoDialogContent
import app.designsystem.R as DesignSystemR
import app.feed.FeedTabType
import app.feed.ListingItem
import app.feed.emptyContent
import app.onboarding.OnboardingRoute
import app.resources.R
import app.share.shareInfo
import app.state.rememberForeverLazyListState
import ui.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import kotlinx.coroutines.launch

@Composable
fun RenriTroScreen(
    viewModel: RenriTroViewModel,
    onNavigationIconClick: () -> Unit,
    onPostButtonClick: () -> Unit,
    onOfferHelpButtonClick: (listingId: String) -> Unit,
    onViewOfferClick: (listingId: String) -> Unit,
    onDismissOnboarding: () -> Unit
) {
    // This is called on every recomposition with the current lifecycle, so observeLifecycle must
    // tolerate repeated calls with the same owner.
    viewModel.observeLifecycle(LocalLifecycleOwner.current.lifecycle)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The initial value true keeps onboarding hidden until the stored flag is read; only an
    // explicit false shows it.
    val onboardingShown by viewModel.onboardingShown.collectAsStateWithLifecycle(true)

    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The key "community" names the stored list position, so the position survives leaving and
    // returning to this screen.
    val fragmentListState = rememberForeverLazyListState(key = "community")

    when (uiState.status) {
        // The initial status triggers the first load directly.
        RenriTroStatus.Initial -> viewModel.onPull()
        // Keyed on Unit, the scroll to top runs once on entering Empty or Error; it runs again
        // only after the status leaves both and later comes back.
        RenriTroStatus.Empty, RenriTroStatus.Error -> LaunchedEffect(Unit) {
            coroutineScope.launch {
                fragmentListState.scrollToItem(0)
            }
        }
        else -> {}
    }

    // Keyed on the message, an identical message twice in a row does not start the effect again,
    // so the second toast is not shown.
    LaunchedEffect(uiState.message) {
        uiState.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }
    ShowDialogs(uiState, onDismiss = viewModel::onShowDialog)

    if (onboardingShown == false) {
        OnboardingRoute(
            onDismiss = onDismissOnboarding,
        )
    }

    RenriTroScreenContent(
        listings = uiState.items.items,
        errorText = uiState.text ?: uiState.textRes?.let { stringResource(it) },
        isLoading = uiState.isLoading,
        tabType = uiState.items.tabType,
        showErrorUi = uiState.isError,
        errorIdentifier = uiState.errorText,
        showFilter = uiState.isFilterSelected,
        selectedTabIndex = uiState.items.tabType.ordinal,
        listState = fragmentListState,
        onTabClicked = {
            coroutineScope.launch {
                // Scrolling to the top before switching keeps the saved list position from one tab
                // being applied to the other tab's items.
                fragmentListState.scrollToItem(0)
            }
            viewModel.selectTab(it)
        },
        onPostRequestClick = onPostButtonClick,
        onRetryClick = { viewModel.checkCredit() },
        onReachedListEnd = viewModel::onBottomReached,
        onRefresh = viewModel::onPull,
        onOfferHelpClick = onOfferHelpButtonClick,
        onNavigationClick = onNavigationIconClick,
        onViewOfferClick = onViewOfferClick,
        onCancelClick = viewModel::onCancelPostSuccess,
        onMarkCompleteClick = viewModel::onMarkAsCompleteSuccess,
        onShare = { viewModel.onShare(context.shareInfo()) },
    )
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
private fun RenriTroScreenContent(
    listings: List<ListingItem>?,
    errorText: String?,
    isLoading: Boolean,
    tabType: FeedTabType,
    showErrorUi: Boolean,
    errorIdentifier: String?,
    showFilter: Boolean,
    selectedTabIndex: Int,
    listState: LazyListState,
    onTabClicked: (tab: FeedTabType) -> Unit,
    onPostRequestClick: () -> Unit,
    onRetryClick: () -> Unit,
    onReachedListEnd: () -> Unit,
    onRefresh: () -> Unit,
    onOfferHelpClick: (id: String) -> Unit,
    onNavigationClick: () -> Unit,
    onViewOfferClick: (id: String) -> Unit,
    onCancelClick: (id: String) -> Unit,
    onMarkCompleteClick: (id: String) -> Unit,
    onShare: () -> Unit,
) {
    val pullRefreshState = rememberPullRefreshState(refreshing = isLoading, onRefresh = onRefresh)

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.share_feed_title))
                },
                navigationIcon = {
                    IconButton(onClick = onNavigationClick) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onShare) {
                        Icon(imageVector = Icons.Default.Share, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.background
                ),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(Color.LightGray)
                .padding(horizontal = 16.dp)
                .background(LocalAppColors.current.background)
        ) {
            // The highest zIndex draws the tab row above the refresh box below it, so the pull
            // indicator and list never paint over the tabs.
            TopRow(
                selectedTabIndex,
                onTabClicked,
                Modifier
                    .zIndex(Float.MAX_VALUE)
                    .padding(top = 10.dp)
            )

            // Weight 1 gives the refresh box all the height left under the tabs; pullRefresh must
            // be on the box that holds the scrolling list so it receives the nested scroll from
            // the list.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .pullRefresh(pullRefreshState)
                    .fillMaxSize()
            ) {
                FeedContent(
                    isLoading,
                    listings,
                    tabType,
                    showErrorUi,
                    errorIdentifier,
                    showFilter,
                    listState,
                    errorText,
                    onRetryClick,
                    onReachedListEnd,
                    onPostRequestClick,
                    onOfferHelpClick,
                    onViewOfferClick,
                    onCancelClick,
                    onMarkCompleteClick,
                    Modifier
                        .fillMaxSize()
                        .align(Alignment.TopCenter)
                )
                // The indicator comes after the feed in the Box, so it draws on top of the list.
                PullRefreshIndicator(
                    isLoading,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

@Composable
private fun PostRequestButton(
    modifier: Modifier = Modifier,
    onPostRequestClick: () -> Unit,
) {
    Button(
        onClick = onPostRequestClick,
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary
        ),
    ) {
        Text(text = stringResource(id = R.string.post_request))
    }
}

@Composable
private fun TopRow(
    selectedTabIndex: Int,
    onTabClicked: (FeedTabType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(LocalAppColors.current.background)
            .defaultMinSize(
                minWidth = TextFieldDefaults.MinWidth,
                minHeight = TextFieldDefaults.MinHeight
            )
    ) {
        FeedTabRow(onTabClicked, selectedTabIndex)
    }
}

@Composable
private fun FeedFilterRow(
    @StringRes titleRes: Int,
    checked: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        ProvideTextStyle(LocalAppTypography.current.bodyMedium) {
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier.weight(1f),
                color = Color.Black,
            )
        }
        AnimatedVisibility(visible = checked) {
            Icon(imageVector = Icons.Default.Check, contentDescription = null)
        }
    }
}

@Composable
private fun FeedTabRow(
    onTabClicked: (FeedTabType) -> Unit,
    selectedIndex: Int,
    modifier: Modifier = Modifier
) {
    // The local index gives an instant highlight on tap before the caller's state catches up;
    // keying remember on selectedIndex resets it whenever the caller passes a new value.
    var selectedTabIndex by remember(selectedIndex) { mutableIntStateOf(selectedIndex) }
    // Tab position is the enum ordinal, and the caller passes tabType.ordinal as the selected
    // index, so reordering FeedTabType changes which tab is highlighted.
    val tabItems = FeedTabType.values().toList()

    Row(
        modifier = modifier
            .background(LocalAppColors.current.background)
    ) {
        tabItems.forEachIndexed { index, item ->
            val tabModifier = when (item) {
                // Only the MyRequests tab gets horizontal padding, giving space on both sides of
                // it; every tab then takes an equal weight of the row.
                FeedTabType.MyRequests -> Modifier.padding(horizontal = 10.dp)
                else -> Modifier
            }.weight(1f)
            FeedTabChip(
                selectedTabIndex == index,
                {
                    selectedTabIndex = index
                    onTabClicked(item)
                },
                {
                    ProvideTextStyle(LocalAppTypography.current.labelMedium) {
                        Text(
                            text = stringResource(id = item.tabTexts().titleId),
                            fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                },
                tabModifier,
            )
        }
    }
}

@Composable
private fun ShowDialogs(
    uiState: RenriTroUiState,
    onDismiss: () -> Unit,
) {
    // Each flag is set by the effects below when its message becomes non-null and cleared only by
    // that dialog's own dismiss, so a message that stays non-null does not reopen its dialog.
    var showRetryDialog by remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }
    var showCancelDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }

    LaunchedEffect(uiState.cancelMessage) {
        if (uiState.cancelMessage != null) {
            showCancelDialog = true
        }
    }
    LaunchedEffect(uiState.failureMessage) {
        if (uiState.failureMessage != null) {
            showErrorDialog = true
        }
    }
    LaunchedEffect(uiState.retryMessage) {
        if (uiState.retryMessage != null) {
            showRetryDialog = true
        }
    }
    LaunchedEffect(uiState.errorMessage) {
        if (uiState.errorMessage != null) {
            showError = true
        }
    }

    when {
        showRetryDialog -> {
            InfoDialog(
                R.string.retry_dialog_title,
                null,
                DesignSystemR.drawable.ic_dialog_info,
                uiState.retryMessage ?: stringResource(R.string.retry_dialog_message),
                {
                    // Both the confirm and dismiss actions close the dialog locally and tell the
                    // view model, which presumably clears the message so the same value can raise
                    // the dialog again later.
                    showRetryDialog = false
                    onDismiss()
                },
                null,
                {
                    showRetryDialog = false
                    onDismiss()
                },
            )
        }

        showError -> {
            InfoDialog(
                R.string.error_dialog_title,
                null,
                DesignSystemR.drawable.ic_dialog_info,
                uiState.errorMessage ?: stringResource(R.string.error_dialog_message),
                {
                    showError = false
                    onDismiss()
                },
                null,
                {
                    showError = false
                    onDismiss()
                },
            )
        }

        showCancelDialog -> {
            InfoDialog(
                R.string.cancel_dialog_title,
                null,
                DesignSystemR.drawable.ic_dialog_info,
                uiState.cancelMessage ?: stringResource(R.string.cancel_dialog_message),
                {
                    showCancelDialog = false
                    onDismiss()
                },
                null,
                {
                    showCancelDialog = false
                    onDismiss()
                },
            )
        }

        showErrorDialog -> {
            InfoDialog(
                R.string.failure_dialog_title,
                null,
                DesignSystemR.drawable.ic_dialog_info,
                uiState.failureMessage ?: stringResource(R.string.failure_dialog_message),
                {
                    showErrorDialog = false
                    onDismiss()
                },
                null,
                {
                    showErrorDialog = false
                    onDismiss()
                },
            )
        }

        else -> {}
    }
}

@Composable
fun FeedContent(
    isLoading: Boolean,
    listings: List<ListingItem>?,
    feedTabType: FeedTabType,
    showErrorUi: Boolean,
    errorIdentifier: String?,
    showFilter: Boolean,
    lazyListState: LazyListState,
    errorText: String?,
    onTryAgainClick: () -> Unit,
    onBottomReached: () -> Unit,
    onPostButtonClick: () -> Unit,
    onOfferHelpButtonClick: (id: String) -> Unit,
    onViewOfferClick: (id: String) -> Unit,
    onCancelPostSuccess: (id: String) -> Unit,
    onMarkAsCompleteSuccess: (id: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberUpdatedState lets the effect below, keyed on Unit and so never restarted, call the
    // latest callback rather than the one captured at first composition.
    val currentOnBottomReached by rememberUpdatedState(onBottomReached)

    Column(modifier = modifier) {
        // The outer ColumnScope is kept because AnimatedVisibility inside the lazy item would
        // otherwise resolve to the inner column's overload.
        val columnScope = this
        LazyColumn(state = lazyListState) {
            // The header item holds the error text, filter row and post button, so they scroll
            // with the list and stay present even when there are no listings.
            item {
                Column {
                    with(columnScope) {
                        AnimatedVisibility(visible = errorText != null) {
                            Text(text = errorText.orEmpty())
                        }
                    }
                    FeedFilterRow(titleRes = feedTabType.filterTitle, checked = showFilter)
                    PostRequestButton(onPostRequestClick = onPostButtonClick)
                }
            }
            if (!listings.isNullOrEmpty()) {
                // Keys come from each item's hashCode, so two equal items in one list would
                // collide and two keys would clash; an edited item also gets a new key and loses
                // its scroll position and animation state.
                items(listings, key = { it.hashCode() }) { listingItem ->
                    RenriTroListItem(
                        listingItem,
                        onOfferHelpButtonClick,
                        onViewOfferClick,
                        onCancelPostSuccess,
                        onMarkAsCompleteSuccess
                    )
                }
                // Reaching the last item asks for the next page.
                item {
                    // The trailing item is composed only when it scrolls into view, so this fires
                    // once each time the list end becomes visible; a new list that brings the item
                    // back into view fires again.
                    LaunchedEffect(Unit) {
                        currentOnBottomReached()
                    }
                }
            }
        }

        // The error view takes precedence over the empty view, and both are drawn below the
        // LazyColumn within this column.
        if (showErrorUi) {
            ErrorMessageUi(
                onRetry = onTryAgainClick,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxSize()
                    .background(LocalAppColors.current.background),
                text = errorIdentifier,
            )
        } else if (listings != null && listings.isEmpty() && !isLoading) {
            // emptyContent returns a triple whose parts are passed in order as the three leading
            // arguments of InfoDialogContent.
            val emptyContent = feedTabType.emptyContent()
            InfoDialogContent(
                emptyContent.first,
                emptyContent.second,
                emptyContent.third,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxSize()
            )
        }
    }

}
