package app.mylists.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cart.EmptyCartDialog
import components.CartBadgeHost
import components.EmptyState
import dialogs.ListNameDialog
import lists.ListsStrings
import resources.DrawableRes
import resources.DrawableRes2
import app.snackbar.AppSnackbar
import app.snackbar.HandleMessages
import testing.withTestTag
import ui.theme.AppTheme
import theme.ButtonBackground
import theme.HeaderBackground
import theme.ScreenBackground

@Composable
private fun TopRow(onBack: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(HeaderBackground)
            .padding(start = 15.dp, top = 7.dp, end = 15.dp, bottom = 15.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Button(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth(),
            shape = AppTheme.shapes.button,
            colors = ButtonDefaults.buttonColors(containerColor = ButtonBackground),
        ) {
            Text(text = stringResource(ListsStrings.newList))
        }
    }
}

private fun readRefreshCallback(state: State<() -> Unit>): () -> Unit = state.value

@Composable
fun MyListsScreen(
    viewModel: MyListsViewModel,
    onCartIconClick: () -> Unit,
    onKeepShoppingClick: () -> Unit,
    onListClick: (String) -> Unit,
    onNavigateToLanding: () -> Unit,
) {
    val uiStateFlow = viewModel.uiState
    val uiState = uiStateFlow.collectAsStateWithLifecycle()
    val addToAppsBanner = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val listError = remember { mutableStateOf(false) }
    // Held as updated state so the navigation effect below, which is keyed only on the event,
    // calls the latest callback even if the caller passes a new lambda on recomposition.
    val currentOnNavigateToLanding = rememberUpdatedState(onNavigateToLanding)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered once so the snackbar host gets the same callback instance on every recomposition.
    val refreshList = remember { { noop() } }

    HandleMessages(viewModel.events, snackbarHostState, refreshList)

    // Keyed on Unit, so initialize runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onSearchChanged() }

    // Keyed on the event value, so the same event arriving twice in a row does not fire again; it
    // re-runs only when the event changes.
    LaunchedEffect(unwrapUiState(uiState).event) {
        if (unwrapUiState(uiState).event == ListEvent.NavigateToLanding) {
            readRefreshCallback(currentOnNavigateToLanding).invoke()
        }
    }

    // The dialog shows its error flag and message from the latest state on each recomposition
    // while the flag is set.
    if (isVisibleFlag(listError)) {
        val currentState = unwrapUiState(uiState)
        // Falls back to the default message when there is no validation error.
        val messageRes = currentState.listNameError?.code ?: DrawableRes2.listNameMessage
        ListNameDialog(
            unwrapUiState(uiState).listNameError != null,
            stringResource(messageRes),
            stringResource(DrawableRes2.listNameConfirm),
            stringResource(DrawableRes2.listNameDismiss),
            unwrapUiState(uiState).listNameTextFieldState,
            unwrapUiState(uiState).isRefreshing,
            { dismissBanner(viewModel, listError) },
            { retryAfterError(viewModel, uiState, listError) },
        )
    }

    if (isVisibleFlag(addToAppsBanner)) {
        EmptyCartDialog(
            false,
            { hideSheet(addToAppsBanner) },
            { noopAction() },
            onKeepShoppingClick,
        )
    }

    // Re-keyed on the lifecycle owner: a new owner removes the old observer through dispose before
    // the new one is added.
    DisposableEffect(lifecycleOwner) {
        observeLifecycle(lifecycleOwner, viewModel)
    }

    ScreenContent(
        uiState = unwrapUiState(uiState),
        snackbarHostState = snackbarHostState,
        onPrimaryAction = { onPrimaryAction(onCartIconClick, viewModel, uiState, addToAppsBanner) },
        onAddListClick = { showSheet(listError) },
        onListClick = onListClick,
        onRefresh = viewModel::retryLoad,
    )
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
private fun ScreenContent(
    uiState: MyListsUiState,
    snackbarHostState: SnackbarHostState,
    onPrimaryAction: () -> Unit,
    onAddListClick: () -> Unit,
    onListClick: (String) -> Unit,
    onRefresh: () -> Unit,
) {
    val pullRefreshState = rememberPullRefreshState(uiState.isRefreshing, onRefresh)
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = stringResource(ListsStrings.myListsTitle)) },
                actions = {
                    val badge = uiState.cartCount
                    if (badge != null) {
                        CartBadgeHost(
                            badge,
                            onPrimaryAction,
                            false,
                            Modifier.padding(end = 8.dp).withTestTag("iv_cart"),
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = HeaderBackground),
            )
        },
        snackbarHost = { AppSnackbar(snackbarHostState) },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ScreenBackground),
            ) {
                TopRow(onAddListClick)
                // Weight makes the box take only the height left below the top row, so
                // pull-to-refresh covers the list area and not the header.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .pullRefresh(pullRefreshState)
                        .fillMaxSize(),
                ) {
                    // Nothing is drawn until lists is non-null. Null means not loaded yet; an
                    // empty list shows the empty state instead.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = uiState.lists != null,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        val lists = uiState.lists
                        // The null check repeats because the content block can still compose
                        // during the fade-out after lists turns null.
                        if (!lists.isNullOrEmpty()) {
                            ListsContent(lists, onListClick, Modifier.fillMaxSize())
                        } else {
                            EmptyState(
                                DrawableRes.emptyLists,
                                ListsStrings.emptyListsTitle,
                                ListsStrings.emptyListsMessage,
                                Modifier.fillMaxSize(),
                            )
                        }
                    }
                    // Drawn after the content so it sits on top of the list at the top centre of
                    // the refreshable box.
                    PullRefreshIndicator(
                        uiState.isRefreshing,
                        pullRefreshState,
                        Modifier.align(Alignment.TopCenter),
                    )
                }
            }
        },
    )
}

private fun noop() = Unit

/**
 * Hides the dialog before notifying the view model.
 */
private fun dismissBanner(viewModel: MyListsViewModel, visible: MutableState<Boolean>) {
    visible.value = false
    viewModel.resetState()
}

/**
 * Reads the error from the state before the confirm call, so the dialog closes when the current
 * name has no error; an error produced by this confirm shows only if the dialog is reopened.
 */
private fun retryAfterError(viewModel: MyListsViewModel, uiState: State<MyListsUiState>, visible: MutableState<Boolean>) {
    // The dialog stays open while the entered name is invalid.
    visible.value = unwrapUiState(uiState).listNameError != null
    viewModel.createList()
}

private fun hideSheet(visible: MutableState<Boolean>) {
    visible.value = false
}

private fun isVisibleFlag(flag: State<Boolean>): Boolean = flag.value

private fun noopAction() = Unit

/**
 * The returned result removes the observer when the effect leaves composition, so the view model
 * stops receiving start and resume calls for a screen that is gone.
 */
private fun observeLifecycle(owner: LifecycleOwner, viewModel: MyListsViewModel): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        onLifecycleEvent(viewModel, owner, event)
    }
    owner.lifecycle.addObserver(observer)
    return object : DisposableEffectResult {
        override fun dispose() {
            owner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Every resume triggers a refresh, including the first one after initialize, so data loads on
 * return from another screen without a pull gesture.
 */
private fun onLifecycleEvent(viewModel: MyListsViewModel, owner: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
        Lifecycle.Event.ON_START -> viewModel.trackScreen(owner.lifecycle)
        Lifecycle.Event.ON_RESUME -> viewModel.retryLoad()
        else -> Unit
    }
}

private fun onPrimaryAction(
    onCartIconClick: () -> Unit,
    viewModel: MyListsViewModel,
    uiState: State<MyListsUiState>,
    addToAppsBanner: MutableState<Boolean>,
) {
    // An empty cart opens a dialog instead of navigating to the cart.
    val badge = unwrapUiState(uiState).cartCount
    // Only a known count of zero counts as empty; a null count (unknown) or any non-zero count
    // still navigates to the cart. The badge itself is hidden when the count is null, so this
    // branch is reached with null only if the state changed between render and click.
    if (badge == null || badge != 0) {
        onCartIconClick()
    } else {
        showSheet(addToAppsBanner)
    }
    // Reported to the view model on every click, whichever branch ran above.
    viewModel.onCartIconClicked()
}

private fun showSheet(visible: MutableState<Boolean>) {
    visible.value = true
}

private fun unwrapUiState(state: State<MyListsUiState>): MyListsUiState = state.value
