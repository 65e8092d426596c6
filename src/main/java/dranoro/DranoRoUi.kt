/*
 * Renders one stock request from the view model's state and joined flows, both collected with the
 * lifecycle. Effects start the survey, log a details view when a new request arrives, and show a
 * toast for a cancel or completion message before calling resetState. Until the user has joined,
 * the onboarding screen replaces everything else. Otherwise the scaffold body picks loading, error
 * or the request drawn by FeedItemUi. FeedItemUi's success callbacks go back to the view model.
 */
package dranoro

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dranoro.DranoRoViewModel
import app.feed.StockRequest
import app.ixnoria.R
import compose.components.ErrorMessageUi
import feeditem.FeedItemUi
import onboarding.OnboardingScreen

/**
 * One stock request in detail (the post-details destination): the request as the feed shows it,
 * with the same offer, view-offers, cancel and complete actions, a retry on failure and the
 * stock-sharing onboarding while the user has not joined.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DranoRoScreen(
    viewModel: DranoRoViewModel,
    onNavigationIconClick: () -> Unit,
    onViewOfferClick: (StockRequest) -> Unit,
    onOfferHelpButtonClick: (StockRequest) -> Unit,
    onDismissOnboarding: () -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so the survey launches once per lifecycle owner rather than on every
    // recomposition.
    LaunchedEffect(lifecycle) { viewModel.launchSurvey(lifecycle) }
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // The initial value true keeps the onboarding from flashing before dataFlow's first value
    // arrives.
    val joined by viewModel.dataFlow.collectAsStateWithLifecycle(initialValue = true)
    val context = LocalContext.current

    // Re-runs only when stockRequest changes by equality, so a reload that gives an equal request
    // is not logged again; null is skipped.
    LaunchedEffect(state.stockRequest) {
        state.stockRequest?.let { viewModel.trackDetailsViewed(it) }
    }
    LaunchedEffect(state.successfulCancelMessage, state.successfulCompletionMessage) {
        // When both messages are set, the cancel text wins and only one toast shows.
        val message = state.successfulCancelMessage ?: state.successfulCompletionMessage
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.resetState()
        }
    }

    // The early return skips the scaffold. The effects above are already set up, so they keep
    // running under the onboarding.
    if (!joined) {
        OnboardingScreen(onNavigationIconClick = onDismissOnboarding)
        return
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.post_details_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        }
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            val request = state.stockRequest
            when {
                // The spinner shows only while no request is held; a reload that keeps a request
                // leaves it on screen.
                state.isLoading && request == null ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))

                // An error outranks a loaded request; the retry button calls retryLoad.
                state.showErrorUi ->
                    ErrorMessageUi(
                        onTryAgainClick = viewModel::retryLoad,
                        modifier = Modifier.fillMaxSize(),
                        message = state.errorIdentifier,
                    )

                // Not loading, no error and no request falls through every branch and leaves the
                // box empty.
                request != null ->
                    Box(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                        // This is the same item composable as the feed. Offer taps go to the
                        // caller's navigation, and cancel or complete success goes back to the
                        // view model.
                        FeedItemUi(
                            stockRequest = request,
                            onOfferHelpButtonClick = onOfferHelpButtonClick,
                            onViewOfferClick = onViewOfferClick,
                            onCancelPostSuccess = viewModel::onCancelSuccess,
                            onMarkAsCompleteSuccess = viewModel::onCompleteSuccess,
                        )
                    }
            }
        }
    }
}
