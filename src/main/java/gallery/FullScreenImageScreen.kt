/*
 * Shows the view model's images in a horizontal pager on black and keeps the pager and view model
 * in step both ways. The view model's position scrolls the pager, and each settled page goes back
 * as PositionSelected. Messages from the events flow appear through AppSnackbar. The caption, back
 * icon and actions come from the FullScreenImageComposables lambdas.
 */
package gallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.gallery.CreateListResult
import app.gallery.FullScreenImageComposables
import app.gallery.FullScreenImageViewModel
import app.snackbar.AppSnackbar
import app.snackbar.HandleMessages
import coil.compose.AsyncImage

/**
 * The product images one at a time on black, swiped sideways, opened at the image the product page
 * was showing; the pager's settled page goes back to the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FullScreenImageScreen(
    viewModel: FullScreenImageViewModel,
    onBack: () -> Unit,
) {
    // collectAsState keeps collecting while composed, whatever the lifecycle state.
    val state by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // initialPage is read only when the pager state is first remembered, and later positions
    // arrive through the effect below. The page count lambda follows state.images.
    val pagerState = rememberPagerState(initialPage = state.position) { state.images.size }

    HandleMessages(viewModel.events, snackbarHostState) {}

    // The guard skips a position past the list, such as position 3 with 3 images. It also skips
    // the page already shown, so a position that came from the pager itself does not scroll it
    // again.
    LaunchedEffect(state.position, state.images.size) {
        if (state.position < state.images.size && pagerState.currentPage != state.position) {
            pagerState.scrollToPage(state.position)
        }
    }
    // settledPage changes only when a swipe or scroll comes to rest, so pages passed mid-swipe are
    // not reported. snapshotFlow also emits the starting page once.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            viewModel.handleEvent(CreateListResult.PositionSelected(page))
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = FullScreenImageComposables.captionLambda,
                navigationIcon = { IconButton(onClick = onBack, content = FullScreenImageComposables.backIconLambda) },
                actions = FullScreenImageComposables.topBarTitleLambda,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black),
            )
        },
        snackbarHost = { AppSnackbar(snackbarHostState) },
        containerColor = Color.Black,
    ) { padding ->
        HorizontalPager(state = pagerState, modifier = Modifier.padding(padding).fillMaxSize()) { page ->
            AsyncImage(
                model = state.images[page],
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
