/*
 * Builds the header content above the feed list: an optional inline message, a sync button and,
 * when enabled, an animated tab icon. The message and button sit in the given column scope's
 * AnimatedVisibility, so they fade in and out rather than pop as their conditions change. The icon
 * crossfades whenever the filter maps to a different icon resource.
 */
package app.renritro

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import app.feed.FeedTabType
import app.feed.RenriTroTabRowHost

class RenriTroTabsContent(
    private val columnScope: ColumnScope,
    private val text: String?,
    private val requestFilter: FeedTabType,
    private val showTabIcon: Boolean,
    private val onSync: () -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Fades the message in and out as text turns null or non-null, so RenriTroTextContent
        // never sees null.
        columnScope.AnimatedVisibility(
            visible = text != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            with(RenriTroTextContent(text)) { renderText() }
        }

        // The sync button is hidden, with a fade, only on the OffersSent tab.
        columnScope.AnimatedVisibility(
            visible = requestFilter != FeedTabType.OffersSent,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            with(RenriTroSyncButton(onSync)) { renderSync() }
        }

        if (showTabIcon) {
            // The target is the icon resource id, so switching between tabs that share an icon
            // runs no crossfade.
            AnimatedContent(
                targetState = RenriTroTabRowHost.getTabIconRes(requestFilter),
                transitionSpec = remember<AnimatedContentTransitionScope<Int>.() -> ContentTransform> {
                    { fadeIn() togetherWith fadeOut() }
                },
                label = "",
                content = RenriTroSingletons.shareContentLambda
            )
            // This spacer exists only alongside the icon, so the gap disappears when showTabIcon
            // is false.
            Spacer(modifier = Modifier.height(7.5.dp))
        }
    }
}
