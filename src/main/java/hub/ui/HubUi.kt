/*
 * Shows the hub screen as category tabs over a horizontal pager, with one list of posts per
 * category, all driven by a HubUiState from HubViewModel. The public HubScreen collects that state
 * while the lifecycle allows and shows a toast for error events. It passes view-model callbacks to
 * a private HubScreen, which wraps the content in a Scaffold with a top app bar.
 * HubCategoryContent keeps tabs and pager in step: a tab tap reports its index and animates the
 * pager, and a settled swipe reports back through the same selection callback. A progress
 * indicator appears whenever state.isLoading is true.
 */
package hub.ui

import android.widget.Toast
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import theme.TopBarBackground
import compose.components.LoadingScreen
import com.elteren.teldevik.R

@Composable
private fun HubCategoryContent(
    state: HubUiState,
    onSelectTab: (index: Int) -> Unit,
    onBottomReached: () -> Unit,
    onHubPostClicked: (slug: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    // rememberUpdatedState lets the long-lived LaunchedEffect below call the newest onSelectTab
    // without restarting its collection when the caller passes a new lambda.
    val currentOnSelectTab by rememberUpdatedState(onSelectTab)
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (state.pages.isNotEmpty()) {
                // initialPage is read only when the pager state is first remembered, so later
                // changes to selectedCategoryIndex do not move the pager; the page-count lambda is
                // read again, so the count follows state.pages.size.
                val pagerState = rememberPagerState(initialPage = state.selectedCategoryIndex) {
                    state.pages.size
                }
                // The highlighted tab follows pagerState.currentPage rather than
                // selectedCategoryIndex, so it moves with swipes as well as taps.
                HubRow(selectedTabIndex = pagerState.currentPage) {
                    state.pages.forEachIndexed { index, category ->
                        HubTab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                onSelectTab(index)
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            },
                            title = category.category.title
                        )
                    }
                }
                // Keep the selected tab in sync with swipes on the pager.
                LaunchedEffect(Unit) {
                    // settledPage changes only once scrolling stops, and snapshotFlow emits only
                    // changed values. Tapping tab 2 from tab 0 reports 2 from onClick and 2 again
                    // on settling, never 1 mid-animation. The page present when collection starts
                    // is also reported once.
                    snapshotFlow { pagerState.settledPage }.collect { index ->
                        currentOnSelectTab(index)
                    }
                }
                // A beyondViewportPageCount equal to the page count keeps every page composed, so
                // each list keeps its scroll position while off screen.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                    beyondViewportPageCount = state.pages.size
                ) { index ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Every page shares one onBottomReached, which carries no page index.
                        HubPostsList(
                            hubPosts = state.pages[index].posts,
                            onItemClicked = { onHubPostClicked(it.slug) },
                            onBottomReached = onBottomReached,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
                // The posts of the page now shown choose the loader layout. With posts, a small
                // full-width indicator with 8dp top padding sits below the pager. With none, the
                // loader fills the column.
                val posts = if (state.pages.isNotEmpty()) state.pages[pagerState.currentPage].posts else null
                if (state.isLoading) {
                    LoadingScreen(
                        modifier = if (!posts.isNullOrEmpty()) Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(top = 8.dp) else Modifier.fillMaxSize()
                    ) {
                        CircularProgressIndicator()
                    }
                }
            } else if (state.isLoading) {
                // Before any category exists only the full-screen loader can show; with no pages
                // and no loading, the column stays blank.
                LoadingScreen(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HubScreen(
    state: HubUiState,
    onNavigationIconClick: () -> Unit,
    onSelectTab: (index: Int) -> Unit,
    onBottomReached: () -> Unit,
    onHubPostClicked: (slug: String) -> Unit,
) {
    // The Scaffold's inner padding becomes the content modifier, so the pager starts below the top
    // bar.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(text = stringResource(R.string.hub_title)) },
            navigationIcon = {
                IconButton(onClick = onNavigationIconClick) {
                    Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = TopBarBackground)
        )
    }) { padding ->
        HubCategoryContent(
            state = state,
            onSelectTab = onSelectTab,
            onBottomReached = onBottomReached,
            onHubPostClicked = onHubPostClicked,
            modifier = Modifier.padding(padding)
        )
    }
}

@Composable
fun HubScreen(
    viewModel: HubViewModel,
    onNavigationIconClick: () -> Unit,
    onHubPostClicked: (slug: String) -> Unit,
) {
    // This runs in the composition body, so it is called again on every recomposition of this
    // function, each time with the current lifecycle.
    viewModel.showSurvey(LocalLifecycleOwner.current.lifecycle)
    // Collection runs only while the lifecycle is at least STARTED.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on the event, so the toast shows once each time the event is set, not on every
    // recomposition.
    LaunchedEffect(uiState.event) {
        when (uiState.event) {
            HubEvent.ShowErrorToast.instance -> Toast.makeText(context, context.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
            null -> Unit
        }
    }
    // selectCategory receives both tapped indices and settled swipe indices, and reloadPosts
    // handles reaching the bottom of any page.
    HubScreen(
        state = uiState,
        onNavigationIconClick = onNavigationIconClick,
        onSelectTab = viewModel::selectCategory,
        onBottomReached = viewModel::reloadPosts,
        onHubPostClicked = onHubPostClicked,
    )
}
