/*
 * Draws the home screen's top app bar on a white background, with a search button at the start and
 * call, optional loyalty, hub, notification and cart actions after it, in that order. Each action
 * passes its click to the matching caller lambda, and the screen's state arrives only as the count
 * and flag parameters. The loyalty and notification icons sit in plain boxes made clickable
 * through iconClickable, so a dot badge can be pinned to each box's top-end corner. A test tag on
 * every action lets UI tests find it.
 */
package app.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import compose.components.CartBadge
import designsystem.R
import testing.withTestTag
import theme.BadgeColor
import theme.IconTint

/**
 * TopAppBar is an experimental Material3 API, so this opt-in is needed for the call to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopRow(cartCount: Int,
           showLoyaltyBadge: Boolean,
           showNotificationBadge: Boolean,
           showLoyalty: Boolean,
           onSearchClick: () -> Unit,
           onCallIconClick: () -> Unit,
           onLoyaltyIconClick: () -> Unit,
           onHubIconClick: () -> Unit,
           onNotificationIconClick: () -> Unit,
           onCartIconClick: () -> Unit,
           modifier: Modifier = Modifier) {
    // Copying the default colors changes only the container color and keeps the other defaults,
    // and the empty title leaves a bar that holds only icons.
    TopAppBar(colors = TopAppBarDefaults.topAppBarColors().copy(
        containerColor = Color.White
    ), title = {},
        modifier = modifier, navigationIcon = {
            IconButton(onSearchClick, modifier = Modifier.withTestTag("iv_search"),
                content = { Icon(painterResource(R.drawable.ic_top_row_primary), null, tint = IconTint) })
        }, actions = {
            IconButton(onCallIconClick, modifier = Modifier.withTestTag("iv_call"),
                content = { Icon(painterResource(R.drawable.ic_top_row_secondary), null, tint = IconTint) })
            if (showLoyalty) {
                // A Box is used here instead of an IconButton so the Badge can use BoxScope's
                // align. The default 24dp icon plus 12dp padding on each side gives a 48dp box.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = iconClickable(Modifier.padding(12.dp).withTestTag(
                        "iv_loyalty"), onClick = { onLoyaltyIconClick() })
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_loyalty), contentDescription = null,
                        tint = IconTint
                    )
                    // A Badge with no content draws a small dot. The dot appears only when the
                    // flag is true.
                    if (showLoyaltyBadge) {
                        Badge(
                            containerColor = BadgeColor, contentColor = Color.White,
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                }
            }
            IconButton(onHubIconClick, modifier = Modifier.withTestTag("iv_hub"),
                content = { Icon(painterResource(R.drawable.ic_notifications_1), null, tint = IconTint) })
            Box(
                contentAlignment = Alignment.Center,
                modifier = iconClickable(Modifier.padding(12.dp).withTestTag(
                    "iv_notifications"), onClick = { onNotificationIconClick() })
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_notification), contentDescription = null,
                    tint = IconTint
                )
                // This works like the loyalty dot: when showNotificationBadge is false, only the
                // bare icon is drawn.
                if (showNotificationBadge) {
                    Badge(
                        containerColor = BadgeColor, contentColor = Color.White,
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
            }
            CartBadge(
                count = cartCount, onClick = onCartIconClick,
                enabled = true, modifier = Modifier.withTestTag("iv_cart")
            )
        })
}

// Button-role click with an unbounded ripple of half a 40dp width
fun iconClickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.then(Modifier.clickable(
    interactionSource = null,
    indication = ripple(
        bounded = false,
        radius = 40.dp / 2),
    enabled = true,
    role = Role.Button,
    onClick = onClick))
