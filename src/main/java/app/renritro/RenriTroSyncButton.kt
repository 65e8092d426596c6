/*
 * Draws the post-request button inside an animated visibility scope, 10 dp below the content
 * above, and wires its press to the sync callback.
 */
package app.renritro

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class RenriTroSyncButton(
    private val onSync: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.renderSync() {
        RenriTroUi.postRequestButton(
            modifier = Modifier.padding(top = 10.dp),
            postRequest = onSync
        )
    }
}
