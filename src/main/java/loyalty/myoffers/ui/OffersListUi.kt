/*
 * Renders a white offers section: a header row with icon, title and an optional new-badge,
 * followed by either an empty-state panel or a horizontal pager of offer cards. MyOffersList picks
 * between the two branches from the list it is given, and each pager page builds one clickable
 * card through OffersListItem. Within a card, DaysLeftLabel overlays the remaining time on the
 * image. User actions leave as strings through two callbacks: tapping a card passes the offer id,
 * and tapping its shop button passes the shop URL. The only state held here is the pager state.
 */
package loyalty.myoffers.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import app.math.DateTimeUtils
import app.models.RewardItem as Offer
import components.EmptyState
import loyalty.R
import loyalty.ui.common.LabelWithClockIcon
import loyalty.ui.common.NewBadge
import loyalty.ui.common.ShopButton
import rewards.OffersEmptyState as NoOffersIcon
import theme.AppFontFamily
import ui.theme.AppTheme
import ui.theme.LocalAppShapes
import ui.theme.LocalAppTypography
import core.ui.R as CoreR

/**
 * A null list and an empty list both produce the empty state. The showShopButton flag only toggles
 * the header's NewBadge; every card draws its ShopButton either way. Both callbacks are handed
 * unchanged to each card.
 */
@Composable
fun MyOffersList(
    offers: List<Offer>?,
    showShopButton: Boolean,
    onShopButtonClick: (String) -> Unit,
    onOfferClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_my_offers),
                contentDescription = stringResource(CoreR.string.my_offers),
                modifier = Modifier.padding(end = 4.dp),
            )
            Text(
                text = stringResource(CoreR.string.my_offers),
                color = AppTheme.getHeaderTextColor(),
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.loyaltyHeader,
            )
            if (showShopButton) {
                NewBadge(
                    modifier = Modifier.padding(start = 13.dp),
                )
            }
        }

        // isNullOrEmpty smart-casts offers to non-null in the else branch, so offers.size and
        // offers[page] need no null handling there.
        if (offers.isNullOrEmpty()) {
            EmptyState(
                rememberVectorPainter(NoOffersIcon),
                R.string.my_offers_empty_title,
                R.string.my_offers_empty_message,
                Modifier.padding(top = 16.dp, bottom = 24.dp),
                LocalAppTypography.current.title3.copy(color = AppTheme.textSecondary),
                LocalAppTypography.current.callout.copy(color = AppTheme.tertiaryText),
            )
        } else {
            // The page count comes from the list size, so three offers give pages 0, 1 and 2, each
            // indexing straight into offers.
            val pagerState = rememberPagerState { offers.size }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 8.dp),
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 24.dp, bottom = 24.dp),
                // Keeps every offer page composed, not only the visible ones.
                beyondViewportPageCount = offers.size,
                pageSpacing = 14.dp,
            ) { page ->
                OffersListItem(
                    offer = offers[page],
                    onShopButtonClick = onShopButtonClick,
                    onOfferClick = onOfferClick,
                )
            }
        }
    }
}

/**
 * One offer card with a minimum size of 323 by 360 dp, so short content does not shrink it. The
 * offer's id and shopUrl are converted with toString only when a click happens.
 */
@Composable
private fun OffersListItem(
    offer: Offer,
    onShopButtonClick: (String) -> Unit,
    onOfferClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = { onOfferClick(offer.id.toString()) },
        modifier = modifier.sizeIn(minWidth = 323.dp, minHeight = 360.dp),
        shape = LocalAppShapes.current.card,
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp,
        ),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The Box stacks its children, so the days-left label is drawn on top of the centered
            // image and pinned to its bottom-left corner.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The same placeholder drawable serves for both loading and error, so a failed
                // load looks like one still in progress. The offer message doubles as the image's
                // content description.
                AsyncImage(
                    model = offer.imageUrl,
                    contentDescription = offer.message,
                    modifier = Modifier.size(167.dp).align(Alignment.Center),
                    placeholder = painterResource(CoreR.drawable.offer_image_placeholder),
                    error = painterResource(CoreR.drawable.offer_image_placeholder),
                )

                DaysLeftLabel(
                    offer = offer,
                    modifier = Modifier.wrapContentSize().align(Alignment.BottomStart),
                )
            }

            // The title is cut with an ellipsis after two lines and the message after three, which
            // keeps text height bounded inside the fixed-minimum card.
            Text(
                text = offer.title,
                modifier = Modifier.padding(top = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalAppTypography.current.title2,
            )

            Text(
                text = offer.message,
                modifier = Modifier.padding(vertical = 14.dp),
                color = AppTheme.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = LocalAppTypography.current.body,
            )

            ShopButton(
                offer.label,
                { onShopButtonClick(offer.shopUrl.toString()) },
                Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * When DateTimeUtils.timeLeft returns null, an empty string is passed, so the clock label is still
 * composed but shows no text.
 */
@Composable
private fun DaysLeftLabel(
    offer: Offer,
    modifier: Modifier = Modifier,
) {
    LabelWithClockIcon(
        text = DateTimeUtils.timeLeft(offer.expiration) ?: "",
        textStyle = TextStyle(
            fontSize = 11.2.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            lineHeight = 13.44.sp,
        ),
        modifier = modifier,
    )
}
