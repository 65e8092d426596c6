package app.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import util.SnackbarUtils

abstract class KeyboardVisibilityListener(private val contentView: View) :
    ViewTreeObserver.OnGlobalLayoutListener {
    companion object


    private val visibleDisplayFrame: Rect = Rect()

    private var keyboardVisible = false

    /**
     * The gap between root height and visible frame counts as a keyboard only from 200dp on, so
     * smaller insets such as system bars are ignored.
     */
    private val minKeyboardHeightPx =
        SnackbarUtils.dpToPx(contentView.context, 200f)

    val isKeyboardVisible: Boolean get() = keyboardVisible

    override fun onGlobalLayout() {
        contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame)

        val screenHeight: Int = contentView.rootView.height

        // diff in size between our current visible rect and the complete root view (no keyboard)
        // -> will contain keyboard height
        val keyboardHeight = screenHeight - (visibleDisplayFrame.bottom - visibleDisplayFrame.top)

        // Example: root 2000px, visible frame 1200px, so height 800px; at density 3 the threshold
        // is 600px, so visible.
        val isVisible = keyboardHeight >= minKeyboardHeightPx

        // Layout passes fire often; only a real state change reaches subclasses.
        if (isVisible == keyboardVisible) {
            // observer triggered but no change in state
            return
        }
        keyboardVisible = isVisible

        // notify about the new keyboard visibility
        onKeyboardVisibilityChanged(isVisible, keyboardHeight)
    }

    abstract fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int)
}
