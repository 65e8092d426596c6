package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import shortcuts.R
import designsystem.R as DesignSystemR

/**
 * These lambdas are defined once at object level, so each use shares the same lambda instance. The
 * no-op clicks mean taps on these shortcuts do nothing.
 */
internal object ComposableSingletons {
    // Badge content showing a single text label
    val badgeLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(DesignSystemR.string.badge_text))
    }

    // A single shortcut button with a no-op click
    val buttonLambda: @Composable () -> Unit = {
        ShortcutButton(R.drawable.ic_shortcut, R.string.shortcut_label, {}, Modifier.wrapContentWidth())
    }

    // The shortcut row with both flags on and no-op clicks
    val groupLambda: @Composable () -> Unit = { ShortcutRow(true, true, {}, {}, {}, {}) }
}
