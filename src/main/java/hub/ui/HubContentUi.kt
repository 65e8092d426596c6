/*
 * Shows one hub post: a top bar with the post summary, back and share buttons, and under it a
 * scrolling column with title, summary, the post HTML in a WebView and an optional list of recent
 * posts. The public composable reads the view model's state and passes sharePost, resetState and
 * fetchPost into the stateless private overload, which hands them down to the container and the
 * WebView. Each finished page load in the WebView calls resetState. Tapping a recent post scrolls
 * back to the top and calls fetchPost with that post's slug. Error events in the state show as a
 * toast.
 */
package hub.ui

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import com.elteren.teldevik.R
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import compose.components.LoadingOverlay
import util.AppWebChromeClient
import util.findActivity

@Composable
internal fun HubContentScreen(
    viewModel: HubArticleViewModel = viewModel(),
    onNavigationIconClick: () -> Unit,
) {
    // This runs on every recomposition, not inside an effect, so bindSurveyLauncher gets the
    // current owner's lifecycle each time the screen recomposes.
    viewModel.bindSurveyLauncher(LocalLifecycleOwner.current.lifecycle)
    val context = LocalContext.current
    // Collection follows the lifecycle, so state updates are only gathered while the owner is at
    // least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The event is handled in an effect keyed on it, so the toast shows once each time the event
    // is set rather than on every recomposition.
    val currentEvent = state.event
    LaunchedEffect(currentEvent) {
        currentEvent?.let { event ->
            when (event) {
                // The event is not cleared here, so while the same instance stays in state the
                // effect key does not change and the toast does not show again.
                HubAction.ShowErrorToast.instance -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.generic_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
    // Resolves to the private overload below. The share lambda captures the context because
    // sharePost needs it, and the other two callbacks pass straight through as method references.
    HubContentScreen(
        state = state,
        onNavigationIconClick = onNavigationIconClick,
        onShare = {
            viewModel.sharePost(context)
        },
        onPageFinished = viewModel::resetState,
        onLoadScreen = viewModel::fetchPost
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HubContentScreen(
    state: HubPostContentUiState,
    onNavigationIconClick: () -> Unit,
    onShare: () -> Unit,
    onPageFinished: () -> Unit,
    onLoadScreen: (String) -> Unit,
) {
    // The scaffold padding goes to the overlay, so both the overlay and the content beneath it
    // start below the top bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = state.content?.summary ?: "",
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeDefaults.typographyLocal.current.headline
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onShare) {
                        Icon(imageVector = Icons.Default.Share, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = AppTheme.topBarBackground()
                )
            )
        },
        content = { padding ->
            LoadingOverlay(
                visible = state.isLoading,
                modifier = Modifier
                    .padding(padding),
                scrimColor = Color.White,
            ) {
                // The container stays composed under the overlay while isLoading is true, so the
                // WebView keeps its page during loading.
                HubPostContentContainer(
                    state = state,
                    onPageFinished = onPageFinished,
                    onLoadScreen = onLoadScreen
                )
            }
        }
    )
}

/**
 * The lint warning is suppressed because JavaScript is turned on for the WebView below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun HubContentWebView(
    state: HubPostContentUiState,
    onPageFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The WebView and its clients are built once and kept across recompositions. The clients
    // therefore keep the onPageFinished and uriHandler values from the first composition.
    val webView = remember {
        WebView(context).apply {
            clipToOutline = true
            settings.javaScriptEnabled = true
            // The chrome client receives the activity that findActivity resolves from this
            // context.
            webChromeClient = AppWebChromeClient(context.findActivity())
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Fires after every load, including the loadData call below, and upstream this
                    // leads to resetState.
                    onPageFinished()
                }

                // Links are handed to the URI handler instead of loading inside the WebView
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true even when the request or URL is null means the WebView never
                    // navigates away from the loaded post by itself.
                    request?.url?.let { uriHandler.openUri(it.toString()) }
                    return true
                }
            }
        }
    }
    // Keyed on the post slug, not on the HTML, so the page reloads only when a different post is
    // selected; if the HTML arrives after the slug without the slug changing, this effect does not
    // run again for it.
    LaunchedEffect(state.content?.slug) {
        state.html?.let {
            // The charset is set in the MIME type. For example, moving from slug "a" to slug "b"
            // reloads the page with the current HTML, while a null HTML loads nothing.
            webView.loadData(it, "text/html; charset=UTF-8", null)
        }
    }
    // The factory returns the remembered instance, so the view's state survives recomposition.
    AndroidView(
        modifier = modifier,
        factory = { webView }
    )
}

@Composable
private fun HubPostContentContainer(
    state: HubPostContentUiState,
    onPageFinished: () -> Unit,
    onLoadScreen: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One scroll state covers the whole column, WebView included, which lets a recent-post tap
    // scroll the entire page back to the top.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both text blocks show an empty string until content is present.
        Text(
            text = state.content?.title ?: "",
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 19.dp, bottom = 10.dp),
            color = AppTheme.primaryText(), style = ThemeDefaults.typographyLocal.current.callout
        )
        Text(
            text = state.content?.summary ?: "",
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 20.dp),
            color = AppTheme.secondaryText(), style = ThemeDefaults.typographyLocal.current.footnote
        )
        // The WebView gets no modifier of its own and sits inside the vertically scrolling column
        // with the rest of the content.
        HubContentWebView(state = state, onPageFinished = onPageFinished)
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 30.dp)
                .fillMaxWidth(),
            thickness = 2.dp,
            color = AppTheme.divider()
        )
        // The recent-posts section is left out entirely while recentPosts is null.
        state.recentPosts?.let {
            RecentPostSection(hubPosts = it,
                onItemClick = {
                    // Jump back to the top before the selected post loads
                    coroutineScope.launch {
                        // The scroll runs in its own coroutine, so onLoadScreen is called at once
                        // and does not wait for the animation to finish.
                        scrollState.animateScrollTo(0)
                    }
                    onLoadScreen.invoke(it.slug)
                },
                modifier = Modifier.padding(start = 16.dp, end = 6.dp, top = 0.dp, bottom = 16.dp)
            )
        }
    }
}
