/*
 * Removes a global layout listener from the observer it was added to when the owning Compose
 * effect is disposed.
 */
package compose.utils

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class ViewListenerDisposable(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
