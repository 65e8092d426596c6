package app.home.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.catalog.MonthlySpecial
import theme.CardContentColor
import theme.IndicatorActiveColor
import coil.compose.AsyncImage
import kotlinx.coroutines.delay

/**
 * Horizontally scrolling banner section showing monthly specials.
 *
 * @param specials        The list of monthly special banner models to show.
 * @param showIndicators  When true, pages advance automatically every three seconds.
 * @param onClick         Called with the tapped [MonthlySpecial].
 * @param onStopAutoScroll Called when the user long-presses a banner, or when the pager
 *                          is already being dragged or pressed as auto-scrolling starts.
 * @param modifier        Layout modifier from the caller.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MonthlySpecialsSection(
    specials: List<MonthlySpecial>,
    showIndicators: Boolean,
    onClick: (MonthlySpecial) -> Unit,
    onStopAutoScroll: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Minimum width of each banner; also the threshold for growing the banner height
    val bannerWidth = 144.dp
    // Banner height, taken from the measured size of the first page once it exceeds the minimum width
    var bannerHeight by remember { mutableStateOf(Dp.Unspecified) }
    // The density is needed to turn the measured pixel width into dp; at density 2.0, 600 px
    // becomes 300 dp.
    val density = LocalDensity.current

    // HorizontalPager has an associated state which stores the currently
    // visible page number. The page count follows the list of specials.
    val pagerState = rememberPagerState(pageCount = {
        specials.size
    })

    // Track whether the user is currently interacting with the pager
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // The pressed state comes from the pager's own interaction source; banner taps go through
    // combinedClickable and may not appear here.
    val isPressed by pagerState.interactionSource.collectIsPressedAsState()

    // Always call the latest onStopAutoScroll callback, even from the running effect.
    val currentOnStopAutoScroll by rememberUpdatedState(onStopAutoScroll)

    // Handle auto-scrolling to scroll to next page
    if (showIndicators) {
        // Keyed on Unit, the effect runs once while showIndicators stays true; it is cancelled
        // when showIndicators turns false and starts again if it turns true later.
        LaunchedEffect(Unit) {
            // The interaction flags are read once, when the effect starts; since the key is Unit,
            // the effect is not restarted when they change later, so a drag that begins after the
            // loop is running does not stop it.
            if (isDragged or isPressed) {
                // The user is already interacting with the pager, so auto-scrolling stops
                currentOnStopAutoScroll()
                // Returning ends this effect; it runs again only after showIndicators has turned
                // false and back to true.
                return@LaunchedEffect
            }
            // Keep scrolling the page every 3 seconds
            repeat(Int.MAX_VALUE) {
                // Wait for 3 sec
                delay(3000)
                // Get next page to move into focus; we loop around if necessary
                val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    // With pageCount 4, pages go 0, 1, 2, 3 and then back to 0.
                    pagerState.currentPage + 1
                } else {
                    // Wrapping to the first page also covers an empty list, where pageCount - 1 is
                    // -1 and the target is page 0.
                    0
                }
                // Animate to the next page over one second.
                pagerState.animateScrollToPage(
                    page = nextPage,
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = FastOutSlowInEasing,
                    )
                )
            }
        }
    }

    Box(modifier = modifier) {
        // Scrollable page content
        HorizontalPager(
            state = pagerState,
            // Neighbouring pages peek in on the sides.
            contentPadding = PaddingValues(horizontal = 18.dp),
            // Keep every page composed beyond the viewport.
            beyondViewportPageCount = specials.size,
            // Page space between content
            pageSpacing = 10.dp,
            verticalAlignment = Alignment.CenterVertically,
        ) { page ->
            // Retrieve the current special item
            val special = specials[page]

            // Every page wears the same rounded corner shape.
            val commonShape = RoundedCornerShape(5.dp)
            // The same height is passed to every page, so once page 0 is measured the other pages
            // are laid out again at that height.
            MonthlySpecialItem(
                bannerUrl = special.bannerURL,
                shape = commonShape,
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .combinedClickable(
                        onLongClick = {
                            // On a long press we stop auto-scrolling immediately
                            currentOnStopAutoScroll()
                        },
                        onClick = {
                            onClick(special)
                        },
                    )
                    .onSizeChanged { size ->
                        // Once the first page is measured wider than the minimum banner width,
                        // its width in dp becomes the banner height.
                        val dp = size.width / density.density
                        // Only page 0 sets the height, so all pages share one height and the
                        // height cannot change from page to page. A width at or below 144 dp
                        // leaves the height unspecified.
                        if (page == 0 && dp > bannerWidth.value)
                            // Truncating to whole dp means, for example, a width of 300.5 dp sets
                            // a height of 300 dp, which gives square banners. Each later width
                            // change of page 0 that stays above the minimum sets the height again.
                            bannerHeight = dp.toInt().dp
                    },
                width = bannerWidth,
                height = bannerHeight
            )
        }
        // The indicator row is drawn over the bottom of the pager, inside the 24 dp bottom padding
        // of each banner.
        Row(
            // Padding above and below the indicators
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One indicator per pager page
            repeat(pagerState.pageCount) { iteration ->
                // The indicator of the current page is highlighted.
                val color =
                    if (pagerState.currentPage == iteration) IndicatorActiveColor
                    else Color.LightGray

                // Each indicator is 15 by 5 dp with 2 dp padding on all sides, so it takes 19 dp
                // of row width.
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .width(15.dp)
                        .height(5.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(color)
                )
            }
        }
    }
}

/**
 * A single monthly special banner, loaded from [bannerUrl] into a card of the given [shape].
 */
@Composable
fun MonthlySpecialItem(
    bannerUrl: String,
    shape: Shape,
    modifier: Modifier = Modifier,
    width: Dp = 144.dp,
    height: Dp = Dp.Unspecified
) {
    // These are minimum sizes only, so an image larger than the minimum can still grow the card;
    // an unspecified height sets no minimum height.
    Card(
        modifier = modifier.defaultMinSize(minWidth = width, minHeight = height),
        shape = shape,
        colors = CardDefaults.cardColors().copy(
            containerColor = Color.Transparent,
            contentColor = CardContentColor
        )
    ) {
        // An empty contentDescription gives the image no spoken label.
        AsyncImage(
            model = bannerUrl,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape),
            placeholder = painterResource(R.drawable.banner_placeholder),
            error = painterResource(R.drawable.banner_error),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}
