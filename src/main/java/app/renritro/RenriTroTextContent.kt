package app.renritro

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.components.InlineMessage

/**
 * Inline message shown inside an animated visibility scope. While the text is null, such as
 * during an exit animation, the last non-null text stays shown.
 */
class RenriTroTextContent(
    private val text: String?
) {
    @Composable
    fun AnimatedVisibilityScope.renderText() {
        val shownText = remember { arrayOfNulls<String>(1) }
        if (text != null) shownText[0] = text
        InlineMessage(
            false,
            text = shownText[0].orEmpty(),
            modifier = Modifier.padding(top = 15.dp)
        )
    }
}
