/*
 * Text label for one feed tab: shows the string resource named by the tab type's code, centred,
 * and picks its weight by comparing the shared selected index with this tab's own index.
 */
package app.renritro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.feed.FeedTabType

class RenriTroTabTitle(
    private val tabIndex: Int,
    private val tabType: FeedTabType,
    private val selectedTabIndex: MutableIntState
) {
    @Composable
    fun renderTabTitle() {
        // For tabIndex 2, the label is bold while the selected index reads 2 and normal for any
        // other value.
        Text(
            text = stringResource(tabType.code),
            fontWeight = if (RenriTroUi.selectedTabIndex(selectedTabIndex) == tabIndex) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}
