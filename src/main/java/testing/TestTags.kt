package testing

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Names the element [tag] for UI tests. */
fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)
