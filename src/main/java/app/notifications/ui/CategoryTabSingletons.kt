/*
 * Provides three composable lambdas as shared single instances, each forwarding to a private
 * object's render. The tab-row lambda draws one CategoryTab per MessageEvent entry, and the
 * preview lambda passes it to CategoryTabRow with index 0. The list parameter of the tabs lambda
 * is not read.
 */
package app.notifications.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.notification.pages.MessageEvent

object CategoryTabSingletons {
    val tabRowLambda: @Composable () -> Unit = { TabRowLambda.render() }

    val tabsLambda: @Composable (List<MessageEvent>) -> Unit = { tabs -> TabsLambda.render(tabs) }

    val previewLambda: @Composable () -> Unit = { PreviewLambda.render() }

    private object TabRowLambda {
        @Composable
        fun render() {
            val entries = MessageEvent.entries
            var index = 0
            while (index < entries.size) {
                val entry = entries[index]
                // Only the first entry shows a badge and only the third entry (index 2) is
                // selected, so with fewer than three entries no tab is selected.
                CategoryTab(
                    title = entry.label,
                    iconRes = entry.iconRes,
                    showBadge = index == 0,
                    onClick = remember { { doNothing() } },
                    selected = index == 2,
                )
                index++
            }
        }

        private fun doNothing() = Unit
    }

    private object TabsLambda {
        fun render(tabs: List<MessageEvent>) = Unit
    }

    private object PreviewLambda {
        @Composable
        fun render() {
            CategoryTabRow(0, tabs = CategoryTabSingletons.tabRowLambda)
        }
    }
}
