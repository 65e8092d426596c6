/*
 * Shows the cancel-post feedback flow inside a modal bottom sheet. The public composable collects
 * the view model's state, asks it to load feedback questions for the given stock request, and
 * passes state and callbacks to a private overload that renders FeedbackScreen. Selected answers
 * go to submitAnswers, skip goes to cancel, and back or dismissal goes to the caller's onDismiss.
 */
package feature.cancelpost

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.graphics.Color
import app.feed.Answer
import app.feed.StockRequest
import app.ixnoria.R
import feature.ixnoria.feedback.FeedbackScreen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelPostScreen(
    stockRequest: StockRequest,
    onDismiss: () -> Unit,
    onCancelPostSuccess: (message: String?) -> Unit,
    viewModel: StockRequestViewModel = viewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so updates drive recomposition only
    // while the screen is visible.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Skipping the partial state opens the sheet straight to full height.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)


 // The constant key makes the load run once when this enters composition, not on every
 // recomposition.
 LaunchedEffect(true) {
     viewModel.loadFeedbackQuestions(
         stockRequest = stockRequest
     )
 }

    // Check the success event first
    if (uiState.event is CancelPostUiEvent.CancelPostSuccess) {
        viewModel.clearLoading()
        onCancelPostSuccess((uiState.event as CancelPostUiEvent.CancelPostSuccess).message)
    }

    // Use ModalBottomSheet as the container for the feedback screen
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        CancelPostScreen(
            uiState = uiState,
            onNext = viewModel::submitAnswers,
            onBack = onDismiss,
            onSkip = viewModel::cancel,
            onSkipAlt = viewModel::cancel
        )
    }

}

@Composable
private fun CancelPostScreen(
    uiState: CancelPostUiState,
    onNext: (List<Answer>) -> Unit,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSkipAlt: () -> Unit
) {


        FeedbackScreen(
            title = stringResource(id = R.string.cancel_post_feedback_label),
            question = uiState.currentQuestion,
            isLoading = uiState.isLoading,
            isError = uiState.showErrorUi,
            errorMessage = uiState.errorIdentifier,
            onSelectAnswers = onNext,
            onNavigationIconClick = onBack,
            onSkipButtonClick = onSkip,
            onTryAgainClick = onSkipAlt
        )

}
