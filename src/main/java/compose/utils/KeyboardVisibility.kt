/*
 * Exposes whether the on-screen keyboard is showing as Compose state. A global layout listener on
 * the host view's tree observer re-reads the root window insets on every layout pass and writes
 * the result into a remembered MutableState. The listener is added when the effect starts and
 * removed through ViewListenerDisposable when the observer changes or the caller leaves
 * composition.
 */
package compose.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun keyboardVisibilityAsState(): State<Boolean> {
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // Stays false until the first layout pass after the listener is added.
    val isKeyboardVisible = remember { mutableStateOf(false) }
    
    DisposableEffect(viewTreeObserver) {
        createKeyboardListener(viewTreeObserver, view, isKeyboardVisible)
    }
    
    return rememberUpdatedState(isKeyboardVisible.value)
}

private fun createKeyboardListener(
    viewTreeObserver: ViewTreeObserver,
    view: View,
    isKeyboardVisible: MutableState<Boolean>
): DisposableEffectResult {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        updateKeyboardVisibility(view, isKeyboardVisible)
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    return ViewListenerDisposable(viewTreeObserver, listener)
}

private fun updateKeyboardVisibility(view: View, state: MutableState<Boolean>) {
    val insets = ViewCompat.getRootWindowInsets(view)
    // Insets are null while the view is detached, which counts as hidden.
    state.value = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}
