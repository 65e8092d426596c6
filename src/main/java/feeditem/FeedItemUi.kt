/*
 * Renders one stock-request card for a feed: a header with post info, location, optional notes,
 * product details, an offer-help button for uninvolved users and a footer summarizing offers.
 * FeedItemUi keeps four boolean MutableStates and reads and writes them through small private
 * accessors. Each accessor only touches the value it is given, so its name does not limit which
 * flag it is used on. Status text and tint come from ordered if-chains over the request's status,
 * role flags and offer count. The info dialog, cancel-post screen and mark-as-complete screen are
 * chained: dismissing the info dialog can open either of the other two, and the no-one path of
 * mark-as-complete hands off to cancel-post.
 */
package feeditem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import feature.cancelpost.CancelPostScreen
import compose.components.CustomDropdownMenuItem
import components.InfoDialogContent
import app.ixnoria.R
import app.feed.OrderStatus
import app.feed.StockRequest
import app.torrevan.MarkAsCompleteScreen
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import ui.theme.LocalAppShapes
import ui.theme.LocalAppTypography

//======================================================================================================================

private fun newExpandedState(): MutableState<Boolean> =
    mutableStateOf(false)

/**
 * Each private accessor from here down just reads or writes the given state's value. FeedItemUi
 * passes the cancel-post and mark-as-complete flags to the help-named pairs, so the names say
 * nothing about which flag is touched.
 */
private fun isMenuExpanded(
    state: MutableState<Boolean>
): Boolean =
    state.value

private fun setMenuExpanded(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun isHelpVisible(
    state: MutableState<Boolean>
): Boolean =
    state.value

private fun setHelpVisible(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun getFlagValue(
    state: MutableState<Boolean>
): Boolean =
    state.value

private fun setFlagValue(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun isHelpExpanded(
    state: MutableState<Boolean>
): Boolean =
    state.value

private fun setHelpExpanded(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * Public entry point that only forwards to the private CurrentOffersRow, passing the caller's
 * modifier through unchanged.
 */
@Composable
fun showCurrentOffersRow(
    stockRequest: StockRequest,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    CurrentOffersRow(
        stockRequest = stockRequest,
        onClick = onClick,
        modifier = modifier
    )
}

/**
 * Public aliases over the private flag accessors. FeedItemUi drives the overflow menu's open state
 * through this pair.
 */
fun isMenuOpen(
    state: MutableState<Boolean>
): Boolean = getFlagValue(state)

fun setMenuOpen(
    state: MutableState<Boolean>,
    value: Boolean
) = setFlagValue(state, value)

/**
 * Used by the info menu item to raise the saveable showOfferDetails flag.
 */
fun setMenuExpandedFlag(
    state: MutableState<Boolean>,
    value: Boolean
) = setMenuExpanded(state, value)

@Composable
fun showOfferHelpButton(
    modifier: Modifier,
    onClick: () -> Unit
) = OfferHelpButton(modifier, onClick)

//======================================================================================================================

@Composable
private fun OfferHelpButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Shadows the parameter so fillMaxWidth is appended after whatever the caller supplied. For
    // example, the caller's horizontal padding applies first, then the button fills the width left
    // inside it.
    val modifier = modifier.fillMaxWidth()
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalAppColors.current.buttonContainer
        ),
        content = {
            Text(text = stringResource(R.string.offer_help))
        }
    )
}

fun String.pickPaletteColor(
    palette: List<Color>
): Color {
    // Non-negative index into the palette, leaving out its last entry
    val idx = hashCode().mod(palette.size - 1)
    // For a 4-colour palette the divisor is 3. A hash of 7 picks index 1, and a hash of -5 also
    // gives 1, because mod follows the sign of the divisor.
    return palette[idx]
}

/**
 * The helper role is checked first, so a helper on a completed request still gets the accent tint
 * rather than success. Every other case falls back to the icon colour.
 */
@Composable
private fun generateOfferStatusColor(
    stockRequest: StockRequest
): Color {
    val colors = LocalAppColors.current
    return if (stockRequest.isHelper) {
        colors.accent
    } else if (stockRequest.status == OrderStatus.COMPLETED) {
        colors.success
    } else {
        colors.icon
    }
}

/**
 * Branches are tried top to bottom and the first match wins. Completed and cancelled override
 * every role, then come the requestor counts, then uninvolved with zero offers, then helper, then
 * uninvolved with offers. For a requestor with 3 offers on an open request, the offers_received
 * plural is chosen with 3 as both quantity and format argument.
 */
@Composable
private fun generateOfferStatusMessage(
    stockRequest: StockRequest
): String {

    return if (stockRequest.status == OrderStatus.COMPLETED)
        stringResource(R.string.offer_status_completed)
    else if (stockRequest.status == OrderStatus.CANCELLED)
        stringResource(R.string.offer_status_cancelled)
    else if (
        stockRequest.offerCount > 0 &&
        stockRequest.isRequestor
    )
        pluralStringResource(
            R.plurals.offers_received,
            stockRequest.offerCount, stockRequest.offerCount)
    else if (
        stockRequest.offerCount == 0 &&
        stockRequest.isRequestor
    )
        stringResource(R.string.offer_status_no_offers)
    else if (
        stockRequest.offerCount == 0 &&
        stockRequest.getIsUninvolved()
    )
        stringResource(R.string.offer_status_no_offers_yet)
    else if (
        stockRequest.isHelper
    )
        // Reached only after the requestor and zero-offer uninvolved checks have failed, so a
        // helper sees this unless one of those matched first.
        stringResource(R.string.offer_status_offer_sent)
    else if (
        stockRequest.offerCount > 0 &&
        stockRequest.getIsUninvolved()
    )
        stringResource(R.string.offer_status_has_offers)
    else
        stringResource(R.string.offer_status_default)
}

//======================================================================================================================

@Composable
private fun CurrentOffersRow(
    stockRequest: StockRequest,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Message and tint come from separate ordered checks. The tint is applied only to the icon,
    // while the message takes the ambient body style provided below.
    val offerStatusMessage = generateOfferStatusMessage(stockRequest)
    val offerCountTextColor = generateOfferStatusColor(stockRequest)

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(R.drawable.ic_stock_offers),
            contentDescription = null,
            tint = offerCountTextColor
        )

        Spacer(Modifier.width(8.dp))

        ProvideTextStyle(LocalAppTypography.current.body) {

            Text(
                text = offerStatusMessage,
                modifier = Modifier.weight(1f)
            )

            // The view-offers link appears only on open requests with at least one offer, and only
            // for a helper or the requestor. Completed or cancelled requests show the status text
            // alone.
            if (stockRequest.offerCount > 0 &&
                (stockRequest.isHelper || stockRequest.isRequestor) &&
                stockRequest.status == OrderStatus.OPEN
            ) {
                // A helper always gets the singular form because count is fixed at 1. A requestor
                // with 4 offers gets the plural form for 4, which is also the format argument.
                val count =
                    if (stockRequest.isHelper) 1 else stockRequest.offerCount
                // Only this link text is clickable, so taps elsewhere in the row do nothing.
                Text(
                    text = pluralStringResource(
                        R.plurals.view_offers,
                        count, count),
                    modifier = Modifier.clickable { onClick() },
                    color = LocalAppColors.current.accent
                )
            }
        }
    }
}

/**
 * Success callbacks receive the id that the child screen reports. Each child screen's flag is
 * cleared only after the callback has run.
 */
@Composable
fun FeedItemUi(
    stockRequest: StockRequest,
    onOfferHelpButtonClick: (StockRequest) -> Unit,
    onViewOfferClick: (StockRequest) -> Unit,
    onCancelPostSuccess: (String?) -> Unit,
    onMarkAsCompleteSuccess: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // offerMenuExpanded, showCancelPostScreen and showMarkAsCompleteScreen use plain remember and
    // start as false again if the composable is recreated. showOfferDetails uses rememberSaveable,
    // so an open info dialog survives configuration changes.
    val offerMenuExpanded = remember { mutableStateOf(false) }
    val showOfferDetails = rememberSaveable { newExpandedState() }
    val showCancelPostScreen = remember { mutableStateOf(false) }
    val showMarkAsCompleteScreen = remember { mutableStateOf(false) }

    val sr = stockRequest


    // The overlays are emitted before the card. Each one is driven only by its own flag.
    if (isMenuExpanded(showOfferDetails)) {
        // Confirm and cancel simply flip the flag, which is true while the dialog shows, so they
        // close it. Dismiss also closes it and routes a requestor onward: with offers to
        // mark-as-complete, with zero offers to cancel-post. The two conditions exclude each
        // other, so at most one screen opens.
        InfoDialogContent(
            titleRes = R.string.offer_info_title,
            icon = R.drawable.ic_info_small,
            buttonRes = R.string.offer_info_close_request,
            message = stringResource(R.string.offer_info_message),
            onConfirm = {
                setMenuExpanded(
                    showOfferDetails, !isMenuExpanded(showOfferDetails)
                )
            },
            onCancel = {
                setMenuExpanded(
                    showOfferDetails, !isMenuExpanded(showOfferDetails)
                )
            },
            onDismiss = {
                setMenuExpanded(
                    showOfferDetails,
                    !isMenuExpanded(showOfferDetails)
                )
                setHelpExpanded(
                    showMarkAsCompleteScreen,
                    sr.isRequestor && sr.offerCount > 0
                )
                setHelpVisible(
                    showCancelPostScreen,
                    sr.isRequestor && sr.offerCount == 0
                )
            }
        )
    }

    // Closes on dismiss, or after forwarding the selected id on success, so the caller's callback
    // runs before the flag clears.
    if (isHelpVisible(showCancelPostScreen)) {

        CancelPostScreen(
            stockRequest = sr,
            onDismiss = { setHelpVisible(showCancelPostScreen, false) },
            onCancelPostSuccess = { selectedId ->
                onCancelPostSuccess(selectedId)
                setHelpVisible(showCancelPostScreen, false)
            }
        )
    }


    // Choosing no one hands over to cancel-post, clearing this flag and raising the cancel-post
    // flag in the same click.
    if (isHelpExpanded(showMarkAsCompleteScreen)) {
        MarkAsCompleteScreen(
            stockRequest = sr,
            onDismiss = { setHelpExpanded(showMarkAsCompleteScreen, false) },
            onMarkAsCompleteSuccess = { orderId ->
                onMarkAsCompleteSuccess(orderId)
                setHelpExpanded(showMarkAsCompleteScreen, false)
            },
            onNoOneClick = {
                setHelpExpanded(showMarkAsCompleteScreen, false)
                setHelpVisible(showCancelPostScreen, true)
            })
    }

    Card(
        modifier = modifier,
        shape = LocalAppShapes.current.small,
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColors.current.cardContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weight gives the post info all remaining width, leaving the trailing menu button at
            // its own size.
            PostInfoRow(
                sr,
                Modifier
                    .padding(start = 15.dp, top = 15.dp)
                    .weight(1f)
            )

            // The overflow menu exists only for the requestor of an open request. The button
            // toggles the menu state, and the dropdown shares a Box with the icon so it anchors to
            // the button.
            if (sr.isRequestor && sr.status == OrderStatus.OPEN) {
                IconButton(
                    onClick = {
                        setMenuOpen(
                            offerMenuExpanded,
                            !isMenuOpen(offerMenuExpanded)
                        )
                    }
                ) {
                    Box {
                        Icon(
                            painter = painterResource(R.drawable.ic_more),
                            contentDescription = null,
                            tint = LocalAppColors.current.icon
                        )
                        DropdownMenu(
                            expanded = isMenuOpen(offerMenuExpanded),
                            onDismissRequest = { setMenuOpen(offerMenuExpanded, false) },
                            modifier = Modifier.background(Color.White)
                        ) {
                            // Opens the info dialog and closes the menu in one click, so the
                            // dropdown does not stay open above the dialog.
                            CustomDropdownMenuItem(
                                leadingIcon = {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_info_small),
                                        contentDescription = null
                                    )
                                },
                                onClick = {
                                    setMenuExpandedFlag(showOfferDetails, true)
                                    setMenuOpen(offerMenuExpanded, false)
                                },
                                modifier = Modifier.background(Color.White),
                                text = {
                                    Text(text = stringResource(R.string.offer_info_title))
                                }
                            )
                        }
                    }
                }
            }
        }

        //NOTE: [ROW] Requestor's location
        Spacer(Modifier.height(10.dp))
        // Uses the same 15dp horizontal inset as the header and the other body rows.
        LocationRow(
            sr.formatAddress(),
            Modifier
                .padding(horizontal = 15.dp)
        )

        // The notes and their spacer are skipped when notes are null, empty or whitespace only.
        if (!sr.notes.isNullOrBlank()) {
            Spacer(Modifier.height(5.dp))
            Text(
                text = sr.notes,
                modifier = Modifier
                    .padding(horizontal = 15.dp),
                style = LocalAppTypography.current.body
            )
        }

        Spacer(Modifier.height(10.dp))

        //NOTE: [ROW] Product Info Row
        FeedProductRow(
            title = sr.imgUrl,
            itemName = sr.itemName,
            itemDescription = sr.itemDescription,
            quantity = sr.quantity,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        )

        //NOTE: [ROW] Offer help button
        if (sr.getIsUninvolved() && sr.status == OrderStatus.OPEN) {
            // Only uninvolved users on an open request can offer help, and the callback receives
            // the whole request.
            Spacer(Modifier.height(15.dp))
            showOfferHelpButton(
                modifier = Modifier
                    .padding(horizontal = 15.dp),
                onClick = { onOfferHelpButtonClick(sr) }
            )
        }


        // The divider's vertical padding gives the 15dp gap above and below the line.
        HorizontalDivider(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
            thickness = 1.dp,
            color = LocalAppColors.current.divider
        )

        //NOTE: [ROW] Current Offers Row
        showCurrentOffersRow(
            stockRequest = sr,
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
            onClick = { onViewOfferClick(sr) }
        )
    }
}
