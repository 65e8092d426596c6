/*
 * Lazy-list item content that launches the retry callback once, when the item enters composition.
 */
package app.renritro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class RenriTroEffectItem(
    private val retryState: State<() -> Unit>
) {
    @Composable
    fun LazyItemScope.renderEffect() {
        val launched = remember(retryState) {
            RenriTroLaunchedEffect(retryState)
        }
        // Keyed on constant true, so later recompositions never relaunch it.
        LaunchedEffect(true , launched)
    }
}
