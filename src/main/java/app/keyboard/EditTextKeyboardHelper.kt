/*
 * Emits an EditText to its subscriber when its text is committed: on the chosen IME action, on
 * losing focus with changed text, or when the soft keyboard closes while the field is focused.
 * Keyboard state is inferred from global layout passes on the content view, which are observed
 * only between subscribe and disposal. lastText holds the text of the last commit, so each path
 * emits only real changes.
 */
package app.keyboard

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import util.SnackbarUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class EditTextKeyboardHelper(
    private val contentView: ViewGroup,
    private val editText: EditText,
    private val imeAction: Int
) : ObservableOnSubscribe<EditText>, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Any hidden area shorter than this counts as no keyboard.
     */
    private val minKeyboardHeightPx =
        SnackbarUtils.dpToPx(contentView.context, 200f)
    private var listening = false
    private var keyboardOpen = false
    private val visibleDisplayFrame: Rect = Rect()

    private var emitter: ObservableEmitter<EditText>? = null
    private var lastText = editText.text.toString()

    init {
        editText.setSelectAllOnFocus(true)

        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == imeAction) {
                commitText(editText)
                // Clearing focus fires the focus listener, which finds no change because
                // commitText just updated lastText, so there is no second emission.
                editText.clearFocus()
            }

            // Returning false leaves the action unconsumed, so default handling still runs.
            false
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && hasTextChanged()) {
                commitText(editText)
            }
        }
    }

    private fun hasTextChanged(): Boolean = lastText != editText.text.toString()

    private fun handleFocus(hasFocus: Boolean) {
        // keyboard was closed while the field still has focus: commit the edited text
        if (!hasFocus && editText.isFocused && hasTextChanged()) {
            commitText(editText)
            editText.clearFocus()
        }
    }

    private fun commitText(text: EditText) {
        // Before subscribe the emitter is null, so a commit only updates lastText.
        emitter?.onNext(text)
        lastText = text.text.toString()
    }

    private fun startListening() {
        if (!listening) {
            contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
            listening = true
        }
    }

    private fun stopListening() {
        if (listening) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            listening = false
        }
    }

    override fun subscribe(emitter: ObservableEmitter<EditText>) {
        this.emitter = emitter
        // Disposal removes the layout listener; the editor and focus listeners stay installed.
        emitter.setCancellable { stopListening() }
        startListening()
    }

    override fun onGlobalLayout() {
        contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame)

        val screenHeight = contentView.rootView.height

        // For a root 2000 px tall and a visible frame from 0 to 1200, the hidden height is 800.
        val keyboardHeight = screenHeight - (visibleDisplayFrame.bottom - visibleDisplayFrame.top)

        val isVisible = keyboardHeight >= minKeyboardHeightPx

        if (isVisible == keyboardOpen) {
            return
        }

        keyboardOpen = isVisible

        // Visibility is passed as hasFocus, so only a closing keyboard can commit.
        handleFocus(isVisible)
    }
}
