/*
 * Registers itself with a lifecycle and attaches the inherited keyboard-height layout listener to
 * the root view between onStart and onStop; its visibility callback does nothing unless a subclass
 * overrides it.
 */
package app.keyboard

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class LifecycleKeyboardListener(
    private val rootView: ViewGroup,
    lifecycleOwner: LifecycleOwner
) :
    KeyboardVisibilityListener(rootView), DefaultLifecycleObserver {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
    }

    override fun onStart(owner: LifecycleOwner) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
