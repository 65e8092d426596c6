/*
 * Two composables for the hub screen's tab strip. HubRow wraps a ScrollableTabRow with a white
 * container, no edge padding and a 3 dp themed underline. HubTab is one bold-titled tab meant for
 * HubRow's tabs slot. The row places the underline from selectedTabIndex, while each HubTab only
 * gets its own selected flag, so callers must keep the two in step.
 */
package hub.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

/**
 * Row of tabs on the hub screen.
 */

@Composable
internal fun HubRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit
) {
    // selectedTabIndex must point at one of the tabs emitted by the tabs lambda, because the
    // indicator indexes the tab positions list with it directly.
    ScrollableTabRow (
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = Color.White,
        contentColor = Color.White,
        edgePadding = 0.dp,
        indicator = { tabPositions ->

            TabRowDefaults.SecondaryIndicator (
                modifier = Modifier.tabIndicatorOffset(
                    tabPositions[selectedTabIndex]
                ),
                height = 3.dp, color = AppTheme.indicatorColor()
            )
        },
        tabs = tabs
    )
}

/**
 *  Tab item on the hub screen, built on the [Tab] composable.
 */

@Composable
internal fun HubTab(
    selected: Boolean,
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Selected tabs draw black text, and unselected ones use the theme content colour.
    Tab (
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = title,
                    style = ThemeDefaults.typographyLocal.current.headline.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        },
        selectedContentColor = Color.Black,
        unselectedContentColor = AppTheme.contentColor()
    )
}
