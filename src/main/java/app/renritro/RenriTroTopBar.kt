/*
 * Row action for the top bar: an icon button that fires the click callback, with its icon drawn by
 * a shared content lambda.
 */
package app.renritro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class RenriTroTopBar(
    private val onClick: () -> Unit
) {
    @Composable
    fun RowScope.renderTopBar() {
        IconButton(
            onClick = onClick,
            content = RenriTroSingletons.shareHintLambda
        )
    }
}
