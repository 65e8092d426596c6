/*
 * Shows a five-page swipeable onboarding flow built with Compose. The public OnboardingScreen
 * reads two URLs from the view model's state and passes callbacks to a private overload. That
 * overload lays a HorizontalPager under a transparent top bar with a close action, with a bottom
 * row of back, page dots and next/finish on top. OnboardingStepScreen draws each page from one
 * entry of onboardingItems. Only the last page receives the privacy and terms URLs, and when both
 * exist its body becomes tappable link text; finishing on the last page calls the view model's
 * enableSharing.
 */
package onboarding

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import common.R as CommonR
import components.AnimatedImage
import extensions.findActivity
import kotlinx.coroutines.launch
import ixnoria.R
import compose.utils.buildLinkedText
import theme.AccentColor
import theme.AppFontFamily
import theme.InactiveColor
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import ui.theme.TeldevikTheme
import theme.PrimaryColor
import theme.SecondaryColor

/**
 * The pages in display order. The pager's page count, its last index and the number of dots all
 * come from this list's size, so adding or removing an entry changes all three. Entries alternate
 * PrimaryColor and SecondaryColor, with the flag true on the PrimaryColor ones, which matches the
 * even/odd color switch of the overlaid controls; reordering entries would break that match. Each
 * entry gives a drawable in either the fourth or the fifth argument and leaves the other null.
 */
private val onboardingItems = listOf(
    OnboardingItem(
        R.string.onboarding_title_1,
        R.string.onboarding_body_1,
        R.string.onboarding_note_1,
        R.drawable.onboarding_1,
        null,
        PrimaryColor,
        true
    ),
    OnboardingItem(
        R.string.onboarding_title_2,
        R.string.onboarding_body_2,
        null,
        null,
        R.drawable.onboarding_2,
        SecondaryColor,
        false
    ),
    OnboardingItem(
        R.string.onboarding_title_3,
        R.string.onboarding_body_3,
        R.string.onboarding_note_3,
        null,
        R.drawable.onboarding_3,
        PrimaryColor,
        true
    ),
    OnboardingItem(
        R.string.onboarding_title_4,
        R.string.onboarding_body_4,
        R.string.onboarding_note_4,
        null,
        R.drawable.onboarding_4,
        SecondaryColor,
        false
    ),
    OnboardingItem(
        R.string.onboarding_title_5,
        R.string.onboarding_body_5,
        null,
        R.drawable.onboarding_5,
        null,
        PrimaryColor,
        true
    )
)

/**
 * Stateless layout that owns the pager state. The bottom controls read the same PagerState, so
 * they follow swipes as well as button presses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OnboardingScreen(
    onNavigationIconClick: () -> Unit,
    onFinish: () -> Unit,
    onLinkClick: (String) -> Unit,
    privacyUrl: String?,
    termsUrl: String?,
) {
    // pageCount is a lambda the pager reads, giving 5 for this list.
    val pagerState = rememberPagerState(pageCount = { onboardingItems.size })
    // Controls on top of the pages alternate their color with the page
    val pageColor = if (pagerState.currentPage % 2 == 0) {
        Color.White
    } else {
        AccentColor
    }

    Box(contentAlignment = Alignment.Center) {
        // Setting beyondViewportPageCount to the list size keeps every other page composed while
        // one is shown. Both labels are null on every page but the last, so only the last page can
        // show link text.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = onboardingItems.size
        ) { page ->
            OnboardingStepScreen(
                onboardingItem = onboardingItems[page],
                primaryLabel = if (onboardingItems.lastIndex == page) privacyUrl else null,
                secondaryLabel = if (onboardingItems.lastIndex == page) termsUrl else null,
                onLinkClick = onLinkClick,
                modifier = Modifier.fillMaxSize()
            )
        }
        // Declared after the pager inside the Box, so it is drawn on top; the transparent
        // container lets the page background show through. The close icon only calls
        // onNavigationIconClick and leaves the pager as it is.
        TopAppBar(
            title = {},
            modifier = Modifier.align(Alignment.TopCenter),
            actions = {
                IconButton(onNavigationIconClick) {
                    Icon(
                        Icons.Filled.Close,
                        stringResource(R.string.navigation_icon),
                        tint = pageColor
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
        // Aligned to the bottom of the same Box, so it overlaps the lower part of each page.
        PagerIndicatorRow(
            pageColor,
            pagerState,
            onFinish,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(vertical = 16.dp)
        )
    }
}

/**
 * Connects the view model to the stateless screen; by default the view model comes from
 * viewModel() for the current owner.
 */
@Composable
fun OnboardingScreen(
    viewModel: IxnoRiaViewModel = viewModel(),
    onNavigationIconClick: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and each
    // new state recomposes the screen with the current URLs.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Read here and used inside the link callback, where findActivity gets the activity that is
    // handed to openLink.
    val context = LocalContext.current
    TeldevikTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            Surface(shape = RectangleShape) {
                // enableSharing is passed as onFinish, so it runs only from the finish button on
                // the last page.
                OnboardingScreen(
                    onNavigationIconClick = onNavigationIconClick,
                    onFinish = viewModel::enableSharing,
                    onLinkClick = { link -> viewModel.openLink(findActivity(context), link) },
                    privacyUrl = state.privacyUrl,
                    termsUrl = state.termsUrl,
                )
            }
        }
    }
}

/**
 * Renders one page: a picture, the title, then either plain body text with an optional note, or
 * linked legal text when both labels are given.
 */
@Composable
fun OnboardingStepScreen(
    onboardingItem: OnboardingItem,
    primaryLabel: String?,
    secondaryLabel: String?,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The primary flag chooses between the theme's onPrimary and onSecondary colors, matching the
    // entry's tint.
    val textColor = if (onboardingItem.primary) {
        LocalAppColors.current.onPrimary
    } else {
        LocalAppColors.current.onSecondary
    }

    Column(
        modifier = modifier.background(onboardingItem.tint),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // iconRes wins when both are set; with neither, the page has no picture. Both use the
        // title text as the content description.
        if (onboardingItem.iconRes != null) {
            Image(
                painter = painterResource(onboardingItem.iconRes),
                contentDescription = stringResource(onboardingItem.titleRes),
                modifier = Modifier.fillMaxWidth()
            )
        } else if (onboardingItem.animationRes != null) {
            AnimatedImage(
                onboardingItem.animationRes,
                stringResource(onboardingItem.titleRes),
                Modifier.fillMaxWidth()
            )
        }
        Spacer(Modifier.height(32.dp))
        Text(
            stringResource(onboardingItem.titleRes),
            modifier = Modifier.padding(horizontal = 30.dp),
            color = textColor,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headline.copy(lineHeight = TextUnit.Unspecified)
        )
        Spacer(Modifier.height(15.dp))
        // Both labels must be non-null; with only one URL, the page falls back to plain body text.
        if (primaryLabel != null && secondaryLabel != null) {
            val tosStyle = SpanStyle(
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight(500),
                fontFamily = AppFontFamily
            )
            // Maps each link text inside the body to the address it opens
            val linkList = mapOf(
                stringResource(CommonR.string.privacy_policy) to primaryLabel,
                stringResource(CommonR.string.terms_and_conditions) to secondaryLabel,
            )
            // Always uses onboarding_body_5 rather than the entry's bodyRes, so this branch
            // depends on the last entry's text. Link spans get a bold underlined style and the
            // rest gets tosStyle, with the line height taken from the theme's body style.
            val text = buildLinkedText(
                linkList,
                stringResource(R.string.onboarding_body_5),
                tosStyle.copy(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                ),
                tosStyle,
                LocalAppTypography.current.body.lineHeight
            )
            // On a tap, the annotations covering the tapped offset are looked up and the first
            // one's item goes to onLinkClick; a tap outside any annotation does nothing.
            ClickableText(
                text = text,
                modifier = Modifier.padding(horizontal = 30.dp),
                style = TextStyle.Default.copy(textAlign = TextAlign.Center),
                onClick = { offset ->
                    text
                        .getStringAnnotations(offset, offset)
                        .firstOrNull()
                        ?.also { span -> onLinkClick(span.item) }
                }
            )
        } else {
            Text(
                stringResource(onboardingItem.bodyRes),
                modifier = Modifier.padding(horizontal = 30.dp),
                color = textColor,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body
            )
            if (onboardingItem.stepNumber != null) {
                // Padding of 8.dp on an empty Spacer gives a gap of 16dp, 8dp on each side.
                Spacer(Modifier.padding(8.dp))
                // The value is converted with toInt and then used as a string resource id, like
                // the note arguments in onboardingItems.
                Text(
                    stringResource(onboardingItem.stepNumber.toInt()),
                    modifier = Modifier.padding(horizontal = 30.dp),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body
                )
            }
        }
    }
}

/**
 * Bottom controls. A coroutine scope is needed because animateScrollToPage suspends.
 */
@Composable
private fun PagerIndicatorRow(
    pageColor: Color,
    pagerState: PagerState,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered scope belongs to this composable, so pending scroll animations are cancelled
    // when it leaves composition.
    val scope = rememberCoroutineScope()
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button stays in the layout on the first page but is hidden
        val backAlpha = if (pagerState.currentPage > 0) 1f else 0f
        // For example, on page 4 the label reads finish; on pages 0 to 3 it reads next.
        val nextLabel = if (pagerState.currentPage == onboardingItems.lastIndex)
            R.string.onboarding_finish
        else
            CommonR.string.next
        // On page 0 the button is hidden by alpha and disabled, but it still takes up space. With
        // SpaceBetween, this keeps the dots centered and the next button in place, and it stops
        // the button from scrolling to page -1.
        TextButton(
            onClick = {
                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
            },
            modifier = Modifier
                .padding(20.dp)
                .alpha(backAlpha),
            enabled = pagerState.currentPage > 0,
        ) {
            Text(
                stringResource(CommonR.string.back),
                color = pageColor,
                style = LocalAppTypography.current.headline.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        Row(
            horizontalArrangement = Arrangement.Center
        ) {
            // Draws one 8dp circular dot with 2dp padding per entry. Only the current page's dot
            // is colored by parity; the others use InactiveColor.
            onboardingItems.indices.forEach { ind ->
                val dotColor = if (pagerState.currentPage == ind) {
                    if (pagerState.currentPage % 2 == 0) Color.White else AccentColor
                } else {
                    InactiveColor
                }
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(dotColor)
                        .size(8.dp)
                )
            }
        }
        // On the last page this calls onFinish instead of scrolling; on other pages it moves one
        // page forward, so it never scrolls past index 4.
        TextButton(
            onClick = {
                if (pagerState.currentPage == onboardingItems.lastIndex)
                    onFinish()
                else {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                }
            },
            modifier = Modifier.padding(20.dp)
        ) {
            Text(
                stringResource(nextLabel),
                color = pageColor,
                style = LocalAppTypography.current.headline.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}
