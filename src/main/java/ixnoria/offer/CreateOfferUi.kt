/*
 * Shows a stock request and lets the user choose an offered quantity and a delivery address, then
 * send an offer. The public CreateOfferScreen collects state from ShareOfferViewModel and turns
 * its one-shot fields into a toast or an error dialog. It then passes that state and the view
 * model's callbacks down to the private overload, which only draws. Quantity changes go to
 * viewModel::setNote, send clicks go to viewModel::sendOffer, and address picking is handed back
 * to the caller. HandleEvent watches state.event and reports a sent offer through
 * onSuccessfulPost.
 */
package ixnoria.offer

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.AddressRow
import compose.components.InfoDialog
import compose.components.LoadingOverlay
import compose.components.QuantityRow
import feeditem.FeedProductRow
import feeditem.LocationRow
import feeditem.PostInfoRow
import resources.R
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import ui.theme.LocalTypography

/**
 * Draws the content purely from state and reports every user action through its callbacks, holding
 * no state of its own apart from the scroll position.
 */
@Composable
private fun CreateOfferScreen(
    state: CreateOfferUiState,
    onSendClick: () -> Unit,
    onQuantityChange: (String?) -> Unit,
    onAddressClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val stockRequest = state.stockRequest
    // This is separate from the request's own address: LocationRow shows
    // stockRequest.formatAddress(), while AddressRow shows this one, and it receives null when
    // this address is null.
    val stockRequestAddress = state.stockRequestAddress
    // While state.stockRequest is null this composable emits nothing, so the area under the top
    // bar stays empty.
    if (stockRequest != null) {
        Column(
            modifier = modifier
                .background(LocalAppColors.current.background)
                .padding(horizontal = 15.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            PostInfoRow(stockRequest)

            Spacer(modifier = Modifier.height(10.dp))

            LocationRow(stockRequest.formatAddress())

            // Notes that are null, empty or whitespace-only are skipped together with their
            // spacer. The isNullOrBlank contract lets notes be passed below as a non-null String.
            if (!stockRequest.notes.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = stockRequest.notes,
                    style = LocalTypography.current.smallNormal,
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            FeedProductRow(
                title = stockRequest.imgUrl,
                itemName = stockRequest.itemName,
                itemDescription = stockRequest.itemDescription,
                quantity = stockRequest.quantity,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // quantity row

            ProvideTextStyle(LocalTypography.current.subhead) {
                Text(text = stringResource(R.string.share_offer_quantity))
            }

            Spacer(modifier = Modifier.height(5.dp))

            // The offered quantity starts at the requested quantity.
            QuantityRow(
                onQuantityChange = onQuantityChange,
                modifier = Modifier.fillMaxWidth(),
                initialQuantity = stockRequest.quantity,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // address row

            ProvideTextStyle(LocalTypography.current.subhead) {
                Text(text = stringResource(R.string.share_offer_address))
            }

            Spacer(modifier = Modifier.height(5.dp))

            // showDefaultLabel comes straight from state; this screen does not derive it from
            // whether an address is set.
            AddressRow(
                onAddressClick = onAddressClick,
                address = stockRequestAddress?.formatAddress(),
                showNoDefaultAddressMessage = state.showDefaultLabel,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // send button

            Button(
                onClick = onSendClick,
                modifier = Modifier.fillMaxWidth(),
                shape = AppTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalAppColors.current.primary,
                ),
            ) {
                Text(text = stringResource(R.string.share_offer_send_button))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CreateOfferScreen(
    viewModel: ShareOfferViewModel,
    onAddressClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    onSuccessfulPost: (String?) -> Unit,
    onClosedPost: () -> Unit,
) {
    // This call sits in the composable body rather than in an effect, so it runs again on every
    // recomposition of this screen.
    viewModel.launchSurvey(LocalLifecycleOwner.current.lifecycle)
    val state by viewModel.state.collectAsStateWithLifecycle()

    // rememberSaveable keeps the dialog open across configuration changes. This flag is separate
    // from state.errorMessage: the effect below sets it to true, and only the dialog callbacks
    // clear it.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // Toast handling
    val context = LocalContext.current
    // The resource message wins when both fields are set. For example, if defaultErrorMessageRes
    // and toastMessage are both non-null, only the resolved resource string is toasted.
    val toastMessageString = when {
        state.defaultErrorMessageRes != null -> {
            context.getString(state.defaultErrorMessageRes!!)
        }

        state.toastMessage != null -> {
            state.toastMessage
        }

        else -> null
    }
    // The effect restarts only when the string changes. A message identical to the current key
    // therefore shows no second toast until the key has changed in between.
    LaunchedEffect(toastMessageString) {
        if (toastMessageString != null) {
            Toast.makeText(context, toastMessageString, Toast.LENGTH_SHORT).show()
            viewModel.resetState()
        }
    }

    // error dialog handling
    LaunchedEffect(state.errorMessage) {
        if (state.errorMessage != null) {
            expanded = true
        }
    }
    // The dialog requires state.errorMessage to be non-null whenever expanded is true.
    if (expanded) {
        // confirming and dismissing both close the dialog and clear the error
        InfoDialog(
            title = R.string.share_offer_error_title,
            dismissLabel = null,
            confirmLabel = R.string.share_offer_error_confirm,
            message = state.errorMessage!!,
            onPositiveButtonClick = {
                expanded = !expanded
                viewModel.clearErrorState()
                if (state.event == CreateOfferEvent.Empty) {
                    // onClosedPost runs only when the event read at click time is
                    // CreateOfferEvent.Empty. If the event is OfferSent or null, the dialog just
                    // closes.
                    onClosedPost()
                }
            },
            onDismissButtonClick = null,
            onDismiss = {
                expanded = !expanded
                viewModel.clearErrorState()
                if (state.event == CreateOfferEvent.Empty) {
                    // Dismissing by tapping outside or pressing back follows the same path as
                    // confirming, so both routes behave identically.
                    onClosedPost()
                }
            },
        )
    }

    // Event handling
    HandleEvent(state.event, onSuccessfulPost)

    // The top bar is a Column so the divider sits directly under the TopAppBar, both on the
    // background colour.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier.background(LocalAppColors.current.background),
            ) {
                TopAppBar(
                    title = {
                        Text(text = stringResource(R.string.share_offer_nav_title))
                    },
                    navigationIcon = {
                        IconButton(onClick = onNavigationIconClick) {
                            Icon(
                                painter = painterResource(R.drawable.arrow_back),
                                contentDescription = stringResource(R.string.share_offer_nav_back_arrow),
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = LocalAppColors.current.background,
                    ),
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = LocalAppColors.current.divider,
                )
            }
        },
    ) { paddingValues ->
        LoadingOverlay(
            visible = state.isLoading,
            indicatorColor = LocalAppColors.current.accent,
        ) {
            // The Scaffold's padding is applied to the content so it starts below the top bar. The
            // quantity callback is wired to setNote, and send clicks start sendOffer.
            CreateOfferScreen(
                state = state,
                modifier = Modifier.padding(paddingValues),
                onQuantityChange = viewModel::setNote,
                onAddressClick = onAddressClick,
                onSendClick = viewModel::sendOffer,
            )
        }
    }
}

@Composable
private fun HandleEvent(
    event: CreateOfferEvent?,
    onSuccessfulPost: (String?) -> Unit,
) {
    // Keyed on the event, so onSuccessfulPost fires once each time the event becomes OfferSent.
    LaunchedEffect(event) {
        // Every other event type is ignored here. The message may be null and is passed through
        // unchanged.
        if (event is CreateOfferEvent.OfferSent) {
            onSuccessfulPost(event.message)
        }
    }
}
