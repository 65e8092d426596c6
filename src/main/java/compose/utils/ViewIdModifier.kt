package compose.utils

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * When the given flag is true, the element is measured but not placed,
 * so it keeps its size without being drawn.
 *
 * @param flag the flag that determines whether to apply the modifier or not
 * @return the resulting Compose Modifier
 */
fun Modifier.applyLayoutIf(flag: Boolean) =
    then(
        if (flag) {
            // Measuring still reports the real size to the parent, while the empty placement block
            // draws nothing.
            Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {}
            }
        } else {
            Modifier
        }
    )

/**
 * This function adds a view id and test tag to a [Modifier]
 *
 * @param viewId the id to be added
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withViewId(viewId: String) =
    then(Modifier.semantics { testTagsAsResourceId = true }.testTag(viewId))
