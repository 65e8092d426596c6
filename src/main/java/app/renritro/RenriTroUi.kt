/*
 * Renders the community request feed. RenriTroScreen collects the view model's UI state and
 * onboarding flag, turns one-off state fields into effects (first load, scroll to top, toast,
 * dialogs) and passes plain values and callbacks down to RenriTroScreenContent. That content
 * stacks a top bar, a tab row and a pull-to-refresh box around FeedContent, which shows a header,
 * the request list with an end-of-list paging trigger, and an error or empty view. Tab clicks,
 * retries, refreshes and item actions all flow back up as callbacks, and one shared LazyListState
 * lets several paths scroll the list back to the top.
 */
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
import feeditem.FeedItemUi
import android.app.Activity
import android.content.ContextWrapper
import compose.components.ErrorMessageUi
import compose.components.InfoDialog
import components.EmptyState
import app.feed.FeedTabType
import app.feed.StockRequest
import app.feed.getTabIconRes
import app.feed.getTabTexts
import onboarding.OnboardingScreen
import app.resources.R
import compose.utils.rememberForeverLazyListState
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import kotlinx.coroutines.launch

/**
 * Stateful entry point that wires the view model to the stateless content below; the caller's
 * callbacks cover navigation and onboarding, and everything else goes to the view model.
 */
@Composable
fun RenriTroScreen(
    viewModel: IxnoRiaViewModel,
    onNavigationIconClick: () -> Unit,
    onPostButtonClick: () -> Unit,
    onOfferHelpButtonClick: (StockRequest) -> Unit,
    onViewOfferClick: (StockRequest) -> Unit,
    onDismissOnboarding: () -> Unit
) {
    // Called on every recomposition rather than inside an effect, so the view model is handed the
    // current lifecycle each time this composable runs.
    viewModel.bindSurveyLauncher(LocalLifecycleOwner.current.lifecycle)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The initial value true keeps onboarding hidden until the stored preference actually emits;
    // only an emitted false shows it.
    val onboardingShown by viewModel.dataStorePref.collectAsStateWithLifecycle(true)

    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // This one list state is shared by the list itself, the tab-click handler and the error/empty
    // effect below, so all of them scroll the same list.
    val fragmentListState = rememberForeverLazyListState(key = "community")

    // Only the first matching branch is composed, and its LaunchedEffect(Unit) runs once when that
    // branch enters composition, not on each later recomposition. For example, if event stays
    // FeedTabVariantSecond across several state updates, selectAllTab runs only once.
    when {
        // The credit check's event triggers the first load.
        uiState.event == FeedTabVariant.FeedTabVariantSecond -> LaunchedEffect(Unit) { viewModel.selectAllTab() }
        // A null items list does not match this branch; only an error or a loaded but empty page
        // scrolls back to the top.
        uiState.showErrorUi || uiState.selectedPage.items?.isEmpty() == true -> LaunchedEffect(Unit) {
            // The scroll runs in the screen's remembered scope, so it is not cancelled if this
            // branch leaves composition before it finishes.
            coroutineScope.launch {
                fragmentListState.scrollToItem(0)
            }
        }
        else -> {}
    }

    // Keyed on the message, so the toast shows once per distinct message. The same text twice in a
    // row shows only once unless the field changes in between.
    LaunchedEffect(uiState.systemToastMessage) {
        uiState.systemToastMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }
    // Each dismissed dialog calls resetState on the view model.
    ShowDialogs(uiState, onDismiss = viewModel::resetState)

    if (onboardingShown == false) {
        OnboardingScreen(
            onNavigationIconClick = onDismissOnboarding,
        )
    }

    // filterIsInstance drops any feed item that is not a StockRequest, while a null page stays
    // null, so FeedContent can tell "not loaded" from "loaded but empty". The tab index is the
    // enum ordinal, matching the order FeedTabRow builds from values().
    RenriTroScreenContent(
        listings = uiState.selectedPage.items?.filterIsInstance<StockRequest>(),
        errorText = uiState.inlineMessage,
        isLoading = uiState.isContentLoading,
        tabType = uiState.selectedPage.feedTabType,
        showErrorUi = uiState.showErrorUi,
        errorIdentifier = uiState.errorIdentifier,
        showFilter = uiState.showFilter,
        selectedTabIndex = uiState.selectedPage.feedTabType.ordinal,
        listState = fragmentListState,
        onTabClicked = {
            coroutineScope.launch {
                // Launched rather than awaited, so the scroll to the top and the tab switch run
                // side by side.
                fragmentListState.scrollToItem(0)
            }
            viewModel.selectFeedTab(it)
        },
        onPostRequestClick = onPostButtonClick,
        onRetryClick = { viewModel.checkCredit() },
        onReachedListEnd = viewModel::refreshFeed,
        onRefresh = viewModel::reloadCurrentTab,
        onOfferHelpClick = onOfferHelpButtonClick,
        onNavigationClick = onNavigationIconClick,
        onViewOfferClick = onViewOfferClick,
        onCancelClick = viewModel::setFilter,
        onMarkCompleteClick = viewModel::setShareUrl,
        onShare = { context.findActivity()?.let(viewModel::renriTro) },
    )
}

/**
 * Stateless layout of the screen: a top bar with back and share actions, then a column holding the
 * tab row above a pull-to-refresh box that fills the remaining height.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
private fun RenriTroScreenContent(
    listings: List<StockRequest>?,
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
    onOfferHelpClick: (StockRequest) -> Unit,
    onNavigationClick: () -> Unit,
    onViewOfferClick: (StockRequest) -> Unit,
    onCancelClick: (message: String?) -> Unit,
    onMarkCompleteClick: (message: String?) -> Unit,
    onShare: () -> Unit,
) {
    // Refreshing follows isLoading, so the indicator spins for any content load, including tab
    // switches and paging, not only for a pull.
    val pullRefreshState = rememberPullRefreshState(refreshing = isLoading, onRefresh = onRefresh)

    // The body column paints light gray, insets 16dp on each side and then paints the app
    // background, so the gray shows only as side margins.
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
            // The maximum z-index draws the tabs above the refresh box beneath them wherever the
            // two overlap.
            TopRow(
                selectedTabIndex,
                onTabClicked,
                Modifier
                    .zIndex(Float.MAX_VALUE)
                    .padding(top = 10.dp)
            )

            // weight(1f) gives this box all the height left after the tab row. pullRefresh wraps
            // both the list and the indicator so the list's overscroll drives the refresh state.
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
                // Emitted after the list, so it draws on top of it at the same top-center
                // position.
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
    // Stretches to the full width of whatever modifier the caller passes.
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

/**
 * Wraps the tab row in a column that keeps at least a text field's minimum width and height, even
 * if the chips are smaller.
 */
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
    // The title takes all spare width through weight, which pushes the check icon to the end of
    // the row.
    Row(modifier = modifier) {
        ProvideTextStyle(LocalAppTypography.current.body) {
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier.weight(1f),
                color = Color.Black,
            )
        }
        // The check fades and slides in and out as checked changes instead of popping.
        AnimatedVisibility(visible = checked) {
            Icon(imageVector = Icons.Default.Check, contentDescription = null)
        }
    }
}

/**
 * One equal-width chip per FeedTabType, in enum order, with the selected one in bold.
 */
@Composable
private fun FeedTabRow(
    onTabClicked: (FeedTabType) -> Unit,
    selectedIndex: Int,
    modifier: Modifier = Modifier
) {
    // The local index is updated on click so the highlight moves at once, before new state
    // arrives. It resets only when selectedIndex changes. For example, if index 2 is clicked while
    // the parent still passes 0, the row shows 2 until the parent passes a different value.
    var selectedTabIndex by remember(selectedIndex) { mutableIntStateOf(selectedIndex) }
    // The enum order here defines the index that the screen derives from ordinal.
    val tabItems = FeedTabType.values().toList()

    Row(
        modifier = modifier
            .background(LocalAppColors.current.background)
    ) {
        tabItems.forEachIndexed { index, item ->
            val tabModifier = when (item) {
                // Only MyRequests gets 10dp of horizontal padding, which spaces it from its
                // neighbours; every chip still gets weight 1f of the row.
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
                    ProvideTextStyle(LocalAppTypography.current.feedLabel) {
                        // item.code is used as a string resource id for the label.
                        Text(
                            text = stringResource(id = item.code),
                            fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                },
                tabModifier,
            )
        }
    }
}

/**
 * Turns success-message fields into one-at-a-time info dialogs, each with an OK action that closes
 * it and resets state.
 */
@Composable
private fun ShowDialogs(
    uiState: RenriTroUiState,
    onDismiss: () -> Unit,
) {
    // Local flags remember which dialogs are pending, so a dialog stays up even after its message
    // field changes.
    var showRetryDialog by remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }
    var showCancelDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }

    // Each effect fires when its message changes, and it raises the flag only for a non-null
    // value. A message equal to the previous one does not fire again unless the field passed
    // through another value in between.
    LaunchedEffect(uiState.successfulCancelMessage) {
        if (uiState.successfulCancelMessage != null) {
            showCancelDialog = true
        }
    }
    LaunchedEffect(uiState.successfulCompletionMessage) {
        if (uiState.successfulCompletionMessage != null) {
            showErrorDialog = true
        }
    }
    LaunchedEffect(uiState.successfulOfferMessage) {
        if (uiState.successfulOfferMessage != null) {
            showRetryDialog = true
        }
    }
    LaunchedEffect(uiState.successfulPostMessage) {
        if (uiState.successfulPostMessage != null) {
            showError = true
        }
    }

    when {
        // Only the first raised flag shows a dialog, in the fixed order offer, post, cancel,
        // completion; the others wait until it is dismissed.
        showRetryDialog -> {
            InfoDialog(
                R.string.retry_dialog_title,
                null,
                R.string.dialog_ok,
                uiState.successfulOfferMessage ?: stringResource(R.string.retry_dialog_message),
                {
                    // The OK action and the dismiss request both clear the flag and then call
                    // onDismiss.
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
                R.string.dialog_ok,
                uiState.successfulPostMessage ?: stringResource(R.string.error_dialog_message),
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
                R.string.dialog_ok,
                uiState.successfulCancelMessage ?: stringResource(R.string.cancel_dialog_message),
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

        // A completion message opens the dialog titled with failure_dialog_title.
        showErrorDialog -> {
            InfoDialog(
                R.string.failure_dialog_title,
                null,
                R.string.dialog_ok,
                uiState.successfulCompletionMessage ?: stringResource(R.string.failure_dialog_message),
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

/**
 * Lays out a scrolling list (header, request items, paging trigger) and, below it in the same
 * column, either the error view or the empty state, filling the remaining space.
 */
@Composable
fun FeedContent(
    isLoading: Boolean,
    listings: List<StockRequest>?,
    feedTabType: FeedTabType,
    showErrorUi: Boolean,
    errorIdentifier: String?,
    showFilter: Boolean,
    lazyListState: LazyListState,
    errorText: String?,
    onTryAgainClick: () -> Unit,
    onBottomReached: () -> Unit,
    onPostButtonClick: () -> Unit,
    onOfferHelpButtonClick: (StockRequest) -> Unit,
    onViewOfferClick: (StockRequest) -> Unit,
    onCancelPostSuccess: (message: String?) -> Unit,
    onMarkAsCompleteSuccess: (message: String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The trigger's LaunchedEffect(Unit) never restarts, so it reads the latest callback through
    // this state rather than the one captured at first composition.
    val currentOnBottomReached by rememberUpdatedState(onBottomReached)

    Column(modifier = modifier) {
        // Captured so AnimatedVisibility below runs with the outer column's ColumnScope as
        // receiver.
        val columnScope = this
        LazyColumn(state = lazyListState) {
            item {
                Column {
                    with(columnScope) {
                        AnimatedVisibility(visible = errorText != null) {
                            // orEmpty keeps the Text valid during the exit animation, when the
                            // content is still composed but errorText is already null.
                            Text(text = errorText.orEmpty())
                        }
                    }
                    // The first of the tab's texts is used as the filter row's title.
                    FeedFilterRow(titleRes = feedTabType.getTabTexts().first, checked = showFilter)
                    PostRequestButton(onPostRequestClick = onPostButtonClick)
                }
            }
            // The paging trigger exists only when there are items, so a null or empty page never
            // requests more.
            if (!listings.isNullOrEmpty()) {
                // Items are keyed by their position in the list, so repeated or equal items in
                // one list never share a key.
                items(listings) { listingItem ->
                    FeedItemUi(
                        listingItem,
                        onOfferHelpButtonClick,
                        onViewOfferClick,
                        onCancelPostSuccess,
                        onMarkAsCompleteSuccess,
                        Modifier.padding(vertical = 7.5.dp)
                    )
                }
                // Reaching the last item asks for the next page.
                item {
                    // Runs each time the trigger item is composed again, for example after it
                    // scrolls out of view and back in.
                    LaunchedEffect(Unit) {
                        currentOnBottomReached()
                    }
                }
            }
        }

        // The error view takes precedence over the empty state. The empty state needs a non-null,
        // empty list and no load in progress, so a null list shows neither.
        if (showErrorUi) {
            ErrorMessageUi(
                onTryAgainClick = onTryAgainClick,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxSize()
                    .background(LocalAppColors.current.background),
                message = errorIdentifier,
            )
        } else if (listings != null && listings.isEmpty() && !isLoading) {
            // The tab's icon, title and description.
            val emptyContent = feedTabType.getTabTexts()
            // Uses the tab's icon together with the second and third of its texts.
            EmptyState(
                feedTabType.getTabIconRes(),
                emptyContent.second,
                emptyContent.third,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxSize()
            )
        }
    }

}

/** The activity the screen's context wraps, for opening the share page. */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
