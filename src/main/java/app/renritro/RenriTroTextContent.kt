package app.renritro

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.components.InlineMessage

/**
 * Inline message shown inside an animated visibility scope. The text must be non-null whenever
 * this renders.
 */
class RenriTroTextContent(
    private val text: String?
) {
    @Composable
    fun AnimatedVisibilityScope.renderText() {
        InlineMessage(
            false,
            text = text!!,
            modifier = Modifier.padding(top = 15.dp)
        )
    }
}
