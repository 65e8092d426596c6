/*
 * Shows a fully expanded modal bottom sheet where the user ticks the offers on a stock request
 * that helped, then submits their ids or takes the no-one path instead. MarkAsCompleteScreen owns
 * the view model: it passes in the request once, collects its state and hands that state and the
 * view model's methods down to stateless composables. MarkAsHelpfulScreen puts a loading overlay
 * over either an error view with a retry button or the request-and-offers content. HelpfulOffers
 * keeps the ticked offer ids in a local state list, which enables the submit button and is passed
 * to setHelpfulOffers. A success event from the view model is cleared through dismissError before
 * the caller is told, with the event's message.
 */
package app.torrevan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.Offer
import app.feed.StockRequest
import feeditem.FeedProductRow
import feeditem.pickPaletteColor
import compose.components.ErrorMessageUi
import compose.components.LoadingOverlay
import ui.theme.AppTheme
import theme.AvatarPalette
import theme.GreyText
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography

/**
 * Entry point of the sheet. The caller supplies the request and the navigation callbacks, and the
 * IxnoRiaViewModel defaults to the one scoped to the current ViewModelStoreOwner. State flows down
 * from the view model, and user actions flow back up through the method references passed to
 * MarkAsHelpfulScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarkAsCompleteScreen(
    stockRequest: StockRequest,
    onDismiss: () -> Unit,
    onMarkAsCompleteSuccess: (String?) -> Unit,
    onNoOneClick: () -> Unit,
    viewModel: IxnoRiaViewModel = viewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the sheet keeps its last state
    // without collecting in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // With the partially expanded stop skipped, the sheet opens straight to full height and a
    // downward swipe hides it completely.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The key is the constant true, so this runs once when the composable enters composition.
    // Passing a different stockRequest on a later recomposition does not call selectRequest again.
    LaunchedEffect(true) {
        viewModel.selectRequest(stockRequest)
    }

    // This effect runs once each time the event changes to a success. dismissError is called
    // before the callback, and the message is read from that same state snapshot.
    val event = uiState.event
    LaunchedEffect(event) {
        // Other event types fall through here untouched, so only a success both clears the event
        // and calls back.
        if (event is MarkAsCompleteUiEvent.MarkAsCompleteSuccess) {
            viewModel.dismissError()
            onMarkAsCompleteSuccess(event.message)
        }
    }
    // onDismiss is used both for the sheet's own dismiss request (a scrim tap or swipe) and for
    // the close icon, so either path ends the same way.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
    ) {
        // setHelpfulOffers is given the list of ticked offer ids, and retrySubmit is what the
        // error view's retry button calls.
        MarkAsHelpfulScreen(
            state = uiState,
            onDismiss = onDismiss,
            onMarkAsCompleteClick = viewModel::setHelpfulOffers,
            onNoOneClick = onNoOneClick,
            onTryAgainClick = viewModel::retrySubmit,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MarkAsHelpfulScreen(
    state: MarkAsCompleteUiState,
    onDismiss: () -> Unit,
    onMarkAsCompleteClick: (List<String>) -> Unit,
    onNoOneClick: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    // The top bar's container uses the theme's text colour. The close icon in it calls onDismiss
    // directly, without going through the view model.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "",
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onDismiss() }) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalAppColors.current.text,
                ),
            )
        },
    ) { paddingValues ->
        LoadingOverlay(
            visible = state.isLoading,
            indicatorColor = LocalAppColors.current.progress,
        ) {
            // Built once and shared by both branches, so the error view and the content get the
            // same background, fill and Scaffold padding. That padding keeps them below the top
            // bar.
            val contentModifier = Modifier
                .background(LocalAppColors.current.text)
                .fillMaxSize()
                .padding(paddingValues)
            // The error view replaces the content entirely. The loading overlay wraps both
            // branches, so it can also cover the error view.
            if (state.showErrorUi) {
                ErrorMessageUi(
                    onTryAgainClick = onTryAgainClick,
                    modifier = contentModifier,
                    message = state.errorIdentifier,
                )
            } else {
                // Both values are nullable here. Each section below decides for itself whether to
                // show.
                MarkAsHelpfulContent(
                    stockRequest = state.stockRequest,
                    list = state.offers,
                    onMarkAsCompleteClick = onMarkAsCompleteClick,
                    onNoOneClick = onNoOneClick,
                    modifier = contentModifier,
                )
            }
        }
    }
}

@Composable
private fun MarkAsHelpfulContent(
    stockRequest: StockRequest?,
    list: List<Offer>?,
    onMarkAsCompleteClick: (List<String>) -> Unit,
    onNoOneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Column children: an optional product row, a divider, the offer list when there is one, and
    // the no-one button, which is always present.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The product row and its top divider appear only while stockRequest is non-null. They
        // read the request's fields through a non-null assertion.
        AnimatedVisibility(
            visible = stockRequest != null,
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = LocalAppColors.current.divider,
            )
            FeedProductRow(
                title = stockRequest!!.imgUrl,
                itemName = stockRequest.itemName,
                itemDescription = stockRequest.itemDescription,
                quantity = stockRequest.quantity,
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .fillMaxWidth(),
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = LocalAppColors.current.divider,
        )
        // weight(1f) gives the offer list whatever height the column has left after the divider
        // and the no-one button. It is shown only when offers are present, whether the list is
        // null or empty.
        AnimatedVisibility(
            visible = !list.isNullOrEmpty(),
            modifier = Modifier.weight(1f),
        ) {
            HelpfulOffers(
                list = list!!,
                onMarkAsCompleteClick = onMarkAsCompleteClick,
            )
        }
        // Shown even when there are no offers, so the no-one path is always available.
        NoOneButton(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
            onClick = onNoOneClick,
        )
    }
}

@Composable
private fun HelpfulOffers(
    list: List<Offer>,
    onMarkAsCompleteClick: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Ids of the offers the user has ticked.
    val selected = remember { mutableStateListOf<String>() }
    val listState = rememberLazyListState()
    Box(
        modifier = modifier,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .align(Alignment.TopCenter),
            state = listState,
        ) {
            // Items are keyed by the offer's hashCode. The remembered checked flag stays with the
            // same key when the list order changes.
            items(list, key = { it.hashCode() }) { offer ->
                val paletteColor: Color = offer.offerId.pickPaletteColor(AvatarPalette)
                // A per-row copy of whether this offer's id is in selected. The row's toggle
                // updates both, so the checkbox and the submit button agree.
                var checked by remember { mutableStateOf(false) }
                // The whole row is the toggle target, with the checkbox role for accessibility,
                // which is why the Checkbox below gets a null onCheckedChange and only displays
                // the state.
                Row(
                    modifier = Modifier
                        .padding(vertical = 15.dp)
                        .toggleable(
                            value = checked,
                            role = Role.Checkbox,
                            onValueChange = { value ->
                                checked = value
                                if (value) {
                                    selected.add(offer.offerId)
                                } else {
                                    selected.remove(offer.offerId)
                                }
                            },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(15.dp))
                    // Shows the first character of helperName, or nothing if the name is empty.
                    Text(
                        text = offer.helperName.take(1),
                        modifier = Modifier
                            .padding(16.dp)
                            .drawBehind {
                                // The radius equals the text box's smaller side, so the circle
                                // spreads into the 16dp padding. For a glyph box 20 by 24 px, the
                                // radius is 20 px, giving a 40 px circle centred on the letter.
                                drawCircle(color = paletteColor, radius = size.minDimension)
                            },
                        color = LocalAppColors.current.text,
                        style = LocalAppTypography.current.body,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // weight(1f) lets the name and address take the width left over after the
                    // fixed spacers, the initial and the checkbox.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = offer.helperName,
                            style = LocalAppTypography.current.title2,
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Row {
                            // The icon's content description is the formatted address, the same
                            // text as the label next to it.
                            Icon(
                                imageVector = Icons.Filled.LocationOn,
                                contentDescription = offer.getFormattedAddress(),
                                modifier = Modifier.size(15.dp),
                                tint = LocalAppColors.current.primary,
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(
                                text = offer.getFormattedAddress(),
                                color = LocalAppColors.current.textSecondary,
                                overflow = TextOverflow.Ellipsis,
                                style = LocalAppTypography.current.caption1,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(15.dp))
                    Checkbox(
                        checked = checked,
                        onCheckedChange = null,
                        colors = CheckboxDefaults.colors(
                            checkedColor = LocalAppColors.current.accent,
                            uncheckedColor = LocalAppColors.current.onPrimary,
                        ),
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = LocalAppColors.current.divider,
                )
            }
        }
        // Aligned to the bottom of the Box, so it sits over the lower end of the list. It is
        // enabled only once at least one offer is ticked. The value passed on click is the
        // selected state list itself.
        MarkAsCompleteButton(
            enabled = selected.isNotEmpty(),
            onClick = { onMarkAsCompleteClick(selected) },
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        )
    }
}

/**
 * When disabled, the container switches to onPrimary while the content stays white.
 */
@Composable
private fun MarkAsCompleteButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalAppColors.current.primary,
            contentColor = Color.White,
            disabledContainerColor = LocalAppColors.current.onPrimary,
            disabledContentColor = Color.White,
        ),
    ) {
        Text(
            text = "",
        )
    }
}

/**
 * Always fills the width it is given, after any padding the caller adds. Its white container and
 * grey text set it apart from the primary-coloured submit button.
 */
@Composable
private fun NoOneButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = GreyText,
        ),
    ) {
        Text(
            text = "",
        )
    }
}
