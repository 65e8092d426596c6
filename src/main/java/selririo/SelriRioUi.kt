/*
 * Shows a stock request and the offers made for it, taking each frame's data from the view model's
 * state flow. SelriRioScreen collects that state, turns any error resource or message into one
 * toast and passes the state down to stateless composables: a scaffold with a back bar and a
 * loading overlay, a card with the animated request row, then a lazy list of offer rows. Offer
 * clicks go back up through the onOfferClick callback unchanged, and back clicks through
 * onNavigationIconClick.
 */
package selririo

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import compose.components.LoadingOverlay
import feeditem.FeedProductRow
import app.feed.Offer as Offer2
import ui.theme.LocalAppColors
import ui.theme.LocalTypography

/**
 * Stateful entry point. It collects the view model's state with lifecycle awareness, shows any
 * pending toast and hands rendering to the stateless SelriRio.
 */
@Composable
fun SelriRioScreen(
    viewModel: SelriRioViewModel,
    onNavigationIconClick: () -> Unit,
    onOfferClick: (Offer2) -> Unit
) {

    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The error resource wins over the plain message: if both are set, only the resource string is
    // shown, and no toast is shown when both are null.
    val toastMessage = when {
        state.defaultErrorMessageRes != null -> {
            context.getString(state.defaultErrorMessageRes!!)
        }

        state.toastMessage != null -> state.toastMessage
        else -> null
    }

    // Keyed on the resolved text, so the effect restarts only when that text changes; with a null
    // key it runs but does nothing.
    LaunchedEffect(toastMessage) {
        toastMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            // Called after the toast is shown, for every non-null message the effect receives.
            viewModel.resetState()
        }
    }

    // The whole state goes down and both callbacks pass through, so this screen keeps no rendering
    // state of its own.
    SelriRio(
        state = state,
        onNavigationIconClick = onNavigationIconClick,
        onOfferClick = onOfferClick
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SelriRio(
    state: SelriRioUiState,
    onNavigationIconClick: () -> Unit,
    onOfferClick: (Offer2) -> Unit
) {
    // The top bar is a column painted with the surface colour so it matches the app bar's
    // container colour.
    Scaffold(
        topBar = {
            Column(modifier = Modifier.background(LocalAppColors.current.surface)) {
                // The title slot is empty, so the bar shows only the back button.
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onNavigationIconClick) {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = null,
                                tint = LocalAppColors.current.text
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColors.current.surface)
                )
            }
        }
    ) { paddingValues ->
        LoadingOverlay(
            visible = state.isLoading,
            modifier = Modifier.padding(paddingValues),
            scrimColor = LocalAppColors.current.surfaceVariant
        ) {
            // Fills the padded area and paints the background colour behind the card, which only
            // wraps its own height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background),
            ) {
                // Horizontal width is full, height follows the content, and the 16dp padding keeps
                // the card off the screen edges.
                GetOffersContent(
                    state = state,
                    onOfferClick = onOfferClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp)
                )
            }
        }
    }
}

@Composable
private fun GetOffersContent(
    state: SelriRioUiState,
    onOfferClick: (Offer2) -> Unit,
    modifier: Modifier = Modifier,
) {

    // One card holds both the request row and the offer list, with a divider between them.
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.surface),
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(vertical = 15.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content lambda reads the last non-null stockRequest, so the exit animation can
            // keep composing this block after stockRequest becomes null.
            val shownRequest = remember { mutableStateOf(state.stockRequest) }
            // Runs on each recomposition: a non-null request overwrites the remembered value,
            // while a null one leaves it alone. For example, if request A is shown and the state
            // then drops to null, visible turns false but the exiting content still reads A.
            if (state.stockRequest != null) shownRequest.value = state.stockRequest
            AnimatedVisibility(visible = state.stockRequest != null) {
                // The content only composes after a non-null request has been stored above, so
                // this return mainly narrows the type to non-null.
                val request = shownRequest.value ?: return@AnimatedVisibility
                FeedProductRow(
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
                        .fillMaxWidth(),
                    title = request.imgUrl,
                    itemName = request.itemName,
                    itemDescription = request.itemDescription,
                    quantity = request.quantity
                )
            }
            // Drawn whether or not the request row is visible, so the offer list always sits below
            // a divider.
            HorizontalDivider(
                thickness = 1.dp,
                color = LocalAppColors.current.divider
            )
            // No modifier is passed, so the list uses the default Modifier and sizes itself inside
            // the card's column.
            Offers(
                state = state,
                onOfferClick = onOfferClick
            )
        }
    }
}

@Composable
private fun Offers(
    state: SelriRioUiState,
    onOfferClick: (Offer2) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered here so the scroll position survives recomposition while the offer list changes.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // A null or empty list adds no items, leaving an empty LazyColumn with no placeholder.
        val offers = state.offers
        if (!offers.isNullOrEmpty()) {
            // The key joins the position and the offer's hash, for example "0-42" for an offer
            // hashing to 42 at index 0. The index keeps keys unique even when two equal offers
            // share a hash, but an offer that changes position gets a new key.
            itemsIndexed(
                items = offers,
                key = { index, offer -> "$index-${offer.hashCode()}" }
            ) { index, offer ->
                OfferItemUi(
                    title = offer.helperName,
                    quantity = offer.offerQuantity,
                    helperName = offer.getFormattedAddress(),
                    offerCount = offer.helpCount,
                    onClick = { onOfferClick(offer) }
                )
                // Dividers go only between rows: with three offers lastIndex is 2, so dividers
                // follow rows 0 and 1.
                if (index != offers.lastIndex) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = LocalAppColors.current.divider
                    )
                }
            }
        }
    }
}

/**
 * Lays out one clickable offer row: a profile icon, a middle column with the title, quantity,
 * address line and optional count, then a trailing arrow. Callers pass the formatted address as
 * helperName.
 */
@Composable
private fun OfferItemUi(
    title: String,
    quantity: Int,
    helperName: String,
    offerCount: Int,
    onClick: () -> Unit
) {
    // The click modifier comes before the padding, so the touch area includes the 15dp vertical
    // padding.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(15.dp))
        Icon(
            imageVector = Icons.Default.AccountCircle,
            contentDescription = title,
            modifier = Modifier.size(20.dp),
            tint = LocalAppColors.current.icon
        )
        Spacer(Modifier.width(15.dp))
        // Weight 1 gives the middle column all the width left between the fixed icons and spacers,
        // which pushes the arrow to the end.
        Column(modifier = Modifier.weight(1f)) {
            Row {
                // Weighted so the title takes the free space and the quantity text stays
                // right-aligned at its own width.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = LocalTypography.current.body
                )
                // The quantity is passed as the format argument of the offer_quantity string.
                Text(
                    text = stringResource(core.R.string.offer_quantity, quantity),
                    color = LocalAppColors.current.textSecondary,
                    style = LocalTypography.current.body
                )
            }
            Spacer(Modifier.height(6.dp))
            Row {
                Icon(
                    imageVector = Icons.Default.LocationOn,
                    contentDescription = helperName,
                    modifier = Modifier.size(15.dp),
                    tint = LocalAppColors.current.icon
                )
                Spacer(Modifier.width(5.dp))
                Text(
                    text = helperName,
                    color = LocalAppColors.current.text,
                    overflow = TextOverflow.Ellipsis,
                    style = LocalTypography.current.footnote
                )
            }
            // The count row appears only for positive counts; zero or negative values hide it and
            // its spacer.
            if (offerCount > 0) {
                // The count is passed twice: first to pick the plural form for the locale, then as
                // the format argument, so 1 and 3 can select different wordings.
                val countText = pluralStringResource(ixnoria.R.plurals.offer_count, offerCount, offerCount)
                Spacer(Modifier.height(6.dp))
                Row {
                    Icon(
                        painter = painterResource(ixnoria.R.drawable.ic_offer_count),
                        contentDescription = countText,
                        modifier = Modifier.size(18.dp),
                        tint = LocalAppColors.current.icon
                    )
                    Spacer(Modifier.width(5.dp))
                    Text(
                        text = countText,
                        color = LocalAppColors.current.text,
                        style = LocalTypography.current.footnote
                    )
                }
            }
        }
        Spacer(Modifier.width(15.dp))
        // The arrow only hints that the row opens the offer; the click itself is handled by the
        // whole row.
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = stringResource(core.R.string.view_offer),
            modifier = Modifier.size(24.dp),
            tint = LocalAppColors.current.textSecondary
        )
        // Mirrors the leading 15dp spacer so both ends of the row have equal margins.
        Spacer(Modifier.width(15.dp))
    }
}
