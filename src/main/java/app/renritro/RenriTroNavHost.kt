/*
 * Icon button that runs the given click callback, with its icon content taken from a shared
 * lambda.
 */
package app.renritro

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class RenriTroNavHost(
    private val onClick: () -> Unit
) {
    @Composable
    fun renderNavIcon() {
        IconButton(
            onClick = onClick,
            content = RenriTroSingletons.shareTextLambda
        )
    }
}
