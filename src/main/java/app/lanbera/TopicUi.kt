/*
 * Shows a topic's HTML in a WebView under a top bar with a back button, with a loading overlay and
 * toasts for errors. TopicScreen collects the view model's TopicUiState and passes it down through
 * TopicScreenContent to TopicWebView. TopicWebView loads the wrapped HTML whenever the content
 * changes. When a page finishes loading, it calls back into the view model's resetState. Link taps
 * are sent to the platform URI handler instead of being loaded in place.
 */
package app.lanbera

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import compose.components.LoadingOverlay
import com.elteren.teldevik.R
import ui.theme.ThemeDefaults
import theme.TopBarBackground
import util.AppWebChromeClient
import util.findActivity
import util.showToast

@Composable
fun TopicScreen(
    viewModel: LanbeRaViewModel,
    onNavigationIconClick: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    viewModel.launchSurvey(lifecycle)

    val state by viewModel.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // Keyed on the message, so a toast shows when the message changes; the same text set twice in
    // a row does not show again. A blank message falls back to the generic error string.
    LaunchedEffect(state.errorMessage) {
        state.errorMessage?.let { errorMessage ->
            val error = errorMessage.ifBlank { context.resources.getString(R.string.generic_error) }
            context.showToast(error)
        }
    }

    // The view model is called back once the WebView reports that a page finished loading.
    TopicScreenContent(
        state = state,
        onNavigationIconClick = onNavigationIconClick,
        onPageFinished = viewModel::resetState
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopicScreenContent(
    state: TopicUiState,
    onNavigationIconClick: () -> Unit,
    onPageFinished: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = state.title.orEmpty(),
                        style = ThemeDefaults.typographyLocal.current.toolbarStyle,
                        color = Color.White
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = TopBarBackground)
            )
        }
    ) { padding ->

        LoadingOverlay(
            visible = state.isLoading,
            modifier = Modifier.padding(padding),
            scrimColor = Color.White,
        ) {
            // The white background matches the overlay's white scrim, so nothing else shows
            // through while the page loads.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                TopicWebView(
                    state = state,
                    onPageFinished = onPageFinished
                )
            }
        }
    }
}

@Composable
private fun TopicWebView(
    state: TopicUiState,
    onPageFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current

    // remember keeps one WebView across recompositions, so the loaded page and settings survive.
    // The client callbacks keep the onPageFinished and uriHandler captured at first composition.
    val webView = remember {
        WebView(context).apply {
            setClipToOutline(true)
            settings.javaScriptEnabled = true
            webChromeClient = AppWebChromeClient(context.findActivity())
            webViewClient = object : WebViewClient() {
                // This also fires after loadDataWithBaseURL, not only after navigations.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    onPageFinished.invoke()
                }

                // Links are handed to the URI handler instead of loading inside the WebView
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.url?.let { uri ->
                        uriHandler.openUri(uri.toString())
                    }
                    // Returning true stops the WebView's own load for every request, including
                    // ones whose request or URL is null.
                    return true
                }
            }
        }
    }

    // Keyed on content, since htmlContent is derived only from it. When content is null, the
    // previously loaded page stays. baseUrl lets relative links in the content resolve.
    LaunchedEffect(state.content) {
        state.htmlContent?.let {
            webView.loadDataWithBaseURL(state.baseUrl, it, "text/html", "UTF-8", null)
        }
    }

    AndroidView(
        factory = { it.run {
            webView
        } },
        modifier = modifier
    )
}
