/*
 * Builds the tab strip for notification categories. CategoryTab draws one Material3 tab whose
 * content is a Box with an icon above a one-line title, both tinted by the selection color, and an
 * optional small badge. CategoryTabRow hosts such tabs in a white TabRow with no selection
 * indicator, so selection shows only through each tab's color and font weight. The row takes its
 * selected index separately from each tab's selected flag, so the caller must keep the two in
 * step.
 */
package app.notifications.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.Icons
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

/**
 * The icon, title and badge share one Box. The icon is pinned to the top and the title to the
 * bottom, so the gap between them comes from the title's top padding rather than from a Column.
 */
@Composable
internal fun CategoryTab(
    title: String,
    @DrawableRes iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBadge: Boolean = false,
    enabled: Boolean = true,
) {
    // One color serves as both the icon tint and the title color, so both switch together with
    // selected. Because both are set explicitly, the Tab's selectedContentColor and
    // unselectedContentColor below do not reach them.
    val selectedColor = if (selected) AppTheme.selectedTabColor() else AppTheme.unselectedTabColor()
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is decorative, since contentDescription is null, so only the title text
                // labels the tab for accessibility.
                Icon(
                    modifier = Modifier.align(Alignment.TopCenter),
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = selectedColor,
                )

                // The title is bold when selected and never wraps. Its top padding keeps it below the
                // 24dp icon, so the Box, and with it the tab row, is as tall as both; it may run into
                // the tab's own side padding rather than be cut short.
                Text(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(top = 28.dp).wrapContentWidth(unbounded = true),
                    text = title,
                    style = TextStyle(
                        color = selectedColor,
                        fontSize = 12.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = ThemeDefaults.lightScheme,
                        lineHeight = 14.4.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The badge sits at the Box's top-right corner. With fillMaxWidth, that is the
                // tab's right edge level with the icon's top, not beside the icon.
                if (showBadge) {
                    Image(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(10.dp),
                        painter = painterResource(Icons.badge),
                        contentDescription = null,
                    )
                }
            }
        },
        selectedContentColor = Color.Black,
        unselectedContentColor = AppTheme.unselectedTabContentColor(),
    )
}

/**
 * indicator is an empty lambda, so no underline marks the selected tab. contentColor only sets the
 * default color for content that does not choose its own.
 */
@Composable
internal fun CategoryTabRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedIndex,
        containerColor = Color.White,
        contentColor = Color.White,
        modifier = modifier,
        indicator = {},
        tabs = tabs,
    )
}
