package app.notifications.ui

import app.notification.pages.Notification
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.TextRes
import app.snackbar.AppSnackbar
import app.snackbar.HandleMessages
import kotlinx.coroutines.launch
import compose.components.LoadingScreen
import theme.AccentColor
import theme.AppFontFamily
import theme.BackgroundColor
import ui.theme.LocalAppTypography
import theme.PrimaryColor
import theme.SecondaryTextColor

/**
 * Сборка UI экрана уведомлений: собирает вкладки-категории, список уведомлений
 * [NotificationsList] и нижнюю кнопку настроек.
 */
@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel,
    onNavigationIconClick: () -> Unit,
    onClickSettings: () -> Unit,
    onNotificationClicked: (Notification) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This is called on every recomposition, so bindLifecycle is expected to cope with receiving
    // the same lifecycle repeatedly.
    viewModel.launchSurvey(lifecycleOwner.lifecycle)
    // The observer is keyed on the lifecycle owner. If the owner changes, the old observer is
    // removed before a new one is added, so start and stop are never forwarded twice.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> viewModel.refreshAll()
                Lifecycle.Event.ON_STOP -> viewModel.loadCurrentTab()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val hostState = remember { SnackbarHostState() }
    // The trailing lambda is left empty, so snackbar results trigger no further action here.
    HandleMessages(viewModel.events, hostState) { }

    NotificationsScreenContent(
        state = uiState,
        hostState = hostState,
        onNavigationIconClick = onNavigationIconClick,
        onFilterNew = viewModel::toggleUnreadFilter,
        onSelectTab = viewModel::selectTab,
        onClickSettings = onClickSettings,
        onBottomReached = viewModel::retryCurrentPage,
        onNotificationClicked = onNotificationClicked,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NotificationsScreenContent(
    state: NotificationsUiState,
    hostState: SnackbarHostState,
    onNavigationIconClick: () -> Unit,
    onFilterNew: () -> Unit,
    onSelectTab: (Int) -> Unit,
    onClickSettings: () -> Unit,
    onBottomReached: () -> Unit,
    onNotificationClicked: (Notification) -> Unit,
) {
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = stringResource(TextRes.notificationsTitle))
                },
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    TextButton(onClick = onFilterNew) {
                        // The button label reflects the current filter, and tapping it leaves the
                        // toggle to the view model.
                        val text = if (state.isFilterNewEnabled)
                            stringResource(TextRes.newNotifications)
                        else
                            stringResource(TextRes.notifications)
                        Text(
                            text = text,
                            color = Color.White,
                            style = LocalAppTypography.current.title3,
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = PrimaryColor),
            )
        },
        snackbarHost = { AppSnackbar(hostState) },
    ) { paddings ->
        NotificationsListContent(
            state = state,
            onTabSelected = onSelectTab,
            onSettingsClick = onClickSettings,
            onBottomReached = onBottomReached,
            onNotificationClick = onNotificationClicked,
            modifier = Modifier.padding(paddings),
        )
    }
}

@Composable
private fun NotificationsListContent(
    state: NotificationsUiState,
    onTabSelected: (Int) -> Unit,
    onSettingsClick: () -> Unit,
    onBottomReached: () -> Unit,
    onNotificationClick: (Notification) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // The weighted column takes all the height not used by the settings footer, so the footer
        // stays pinned to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        // When there are no tabs, neither the pager nor the loading indicator is shown, only the
        // footer.
        if (state.tabs.isNotEmpty()) {
            // Pager state is remembered once, so later changes to selectedTabIndex or the tab
            // count are not reapplied through initialPage. The page count lambda reads
            // state.tabs.size on each call, so the pager follows the current list.
            val pagerState = rememberPagerState(initialPage = state.selectedCategoryIndex) { state.tabs.size }

            // Вкладки с определённым количеством уведомлений в них
            CategoryTabRow(
                selectedIndex = pagerState.currentPage,
            ) {
                state.tabs.forEachIndexed { index, tab ->
                    CategoryTab(
                        title = stringResource(tab.descRes),
                        iconRes = tab.iconRes,
                        selected = pagerState.currentPage == index,
                        onClick = {
                            onTabSelected(index)
                            scope.launch { pagerState.animateScrollToPage(index) }
                        },
                        showBadge = state.hasUnseenNotifications(index),
                    )
                }
            }
            // The effect is keyed on Unit and is never restarted. rememberUpdatedState lets it
            // always call the latest onTabSelected instead of the lambda captured during the first
            // composition.
            val currentOnTabSelected by rememberUpdatedState(onTabSelected)

            // Сообщает о выбранной вкладке после пролистывания пейджера
            LaunchedEffect(Unit) {
                // settledPage only changes once a swipe or animated scroll comes to rest, so the
                // view model hears about a tab once per finished move and not for every frame in
                // between. It also emits the initial page on first collection, which reports the
                // starting tab.
                snapshotFlow { pagerState.settledPage }
                    .collect { page ->
                        currentOnTabSelected(page)
                    }
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                beyondViewportPageCount = state.tabs.size,
            ) { pageIndex ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(BackgroundColor),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The page index is used to index both lists directly. This assumes
                    // notifications and newNotifications each hold at least as many pages as there
                    // are tabs, otherwise the lookup throws.
                    val page = if (state.isFilterNewEnabled) {
                        state.newNotifications[pageIndex]
                    } else {
                        state.notifications[pageIndex]
                    }
                    // The empty placeholder is shown only when nothing more can be loaded. An
                    // empty page that is not yet the last one still renders the list, so
                    // onBottomReached can request the next chunk.
                    if (page.notifications.isEmpty() && page.isLastPage) {
                        EmptyNotifications(
                            category = state.tabs[pagerState.currentPage],
                            selected = state.isFilterNewEnabled,
                        )
                    } else {
                        NotificationsList(
                            notifications = page.notifications,
                            onItemClicked = onNotificationClick,
                            onBottomReached = onBottomReached,
                        )
                    }
                }
            }

            // Если происходит доп подгрузка страниц
            val displayed = state.getPage(pagerState.currentPage).notifications
            if (state.isLoading) {
                LoadingScreen(
                    indicatorComposable = { CircularProgressIndicator() },
                    modifier = if (displayed.isEmpty()) Modifier.fillMaxSize()
                    else Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                )
            }
        }
        }
        SettingsFooter(onSettingsClick)
    }
}

@Composable
fun SettingsFooter(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(TextRes.notificationSettingsHint),
            color = SecondaryTextColor,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            ),
        )
        Text(
            text = stringResource(TextRes.notificationSettings),
            modifier = Modifier
                .padding(top = 5.dp)
                .clickable { onClick() },
            color = AccentColor,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            ),
        )
    }
}
