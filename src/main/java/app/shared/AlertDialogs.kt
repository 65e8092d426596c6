/*
 * Collects UI helpers for soft-keyboard handling, span markers on editable text, and number and
 * string formatting, plus two Dialog builders (confirmation and info). The keyboard path runs from
 * requestFocusAndShowKeyboard either straight to a posted show or through a FocusOnceListener that
 * waits for window focus. Both paths end in postShowKeyboardIfFocused and then showSoftKeyboard.
 * The confirmation and info dialogs close themselves before running any click callback.
 * showMessage chooses between a toast and the info dialog, and showAlert and showConfirmDialogText
 * only adapt arguments for the two builders.
 */
package app.shared

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.widget.TrailingSpaceSpan
import java.text.DecimalFormat
import java.util.Locale

object AlertDialogs {

    /**
     * Shared formatter that groups digits in threes using the default locale's grouping separator,
     * as in 1234567 becoming "1,234,567" in an English locale.
     */
    private val DECIMAL_FORMAT = DecimalFormat("#,###")

    /**
     * Width in physical pixels for the current orientation, so it changes when the device rotates.
     */
    fun Context.getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    /**
     * Checks focus before posting. Posting defers the keyboard request until the UI thread has
     * finished its current work.
     */
    private fun postShowKeyboardIfFocused(view: View) {
        if (view.isFocused) {
            view.post {
                showSoftKeyboard(view)
            }
        }
    }

    /**
     * A view can take focus before its window does. In that case the request waits for the
     * window-focus callback instead of being sent now.
     */
    fun View.requestFocusAndShowKeyboard() {
        requestFocus()
        if (hasWindowFocus()) {
            postShowKeyboardIfFocused(this)
        } else {
            viewTreeObserver.addOnWindowFocusChangeListener(FocusOnceListener(this))
        }
    }

    fun showKeyboardIfFocused(view: View) {
        postShowKeyboardIfFocused(view)
    }

    // Shows the keyboard once the window gains focus, then unregisters itself
    class FocusOnceListener(private val view: View) : ViewTreeObserver.OnWindowFocusChangeListener {
        /**
         * Only a focus gain triggers the keyboard and unregisters the listener. Focus-loss events
         * leave it registered, so it fires on the next gain.
         */
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                showKeyboardIfFocused(view)
                view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
            }
        }
    }

    private fun showSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not directly asked for by the user.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Uses the indices held in RegionSettings.paymentDays as the marker positions.
     */
    fun applyDefaultSpaceMarkers(spannable: Spannable) = setSpaceMarkers(spannable, RegionSettings.paymentDays)

    fun applySpaceMarkers(spannable: Spannable, long: Boolean) {
        // Existing markers are cleared first so that calling this after every edit does not stack
        // spans.
        spannable.getSpans(0, spannable.length, TrailingSpaceSpan::class.java).forEach {
            spannable.removeSpan(it)
        }
        // Positions are 1-based character counts. The long layout gives [4, 10] and the short one
        // [4, 8, 12].
        val positions = if (long) arrayOf(4, 5 + 5) else arrayOf(4, 4 + 4, 8 + 4)
        positions.forEach {
            // A position past the text is skipped. For the short layout on a 6-character text,
            // only position 4 applies, and it puts a span on the character at index 3.
            if (it <= spannable.length)
                spannable.setSpan(TrailingSpaceSpan(), it - 1, it, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun setSpaceMarkers(spannable: Spannable, spaceIndices: Array<Int>) {
        spannable.getSpans(0, spannable.length, TrailingSpaceSpan::class.java).forEach {
            spannable.removeSpan(it)
        }
        // Each index n marks the single character at n - 1, the one just before the gap. Indices
        // longer than the text are ignored.
        spaceIndices.forEach {
            if (it <= spannable.length)
                spannable.setSpan(TrailingSpaceSpan(), it - 1, it, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Puts [text] into the field's editable unless it already holds it, so a text watcher that
     * writes back formatted text settles after one more pass.
     */
    fun setEditableText(editable: Editable, text: String) {
        if (editable.toString() != text) editable.replace(0, editable.length, text)
    }

    fun formatThousands(amount: Int): String {
        // Negative values keep their sign, so -1234 gives "-1,234".
        return DECIMAL_FORMAT.format(amount)
    }

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, a new View is created only to supply a window token for the
        // call.
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }


    fun setStatusBarColor(activity: Activity?, colorId: Int) {
        // A null activity leaves everything untouched, because the safe call on window skips the
        // assignment. The color is resolved against the activity's theme.
        activity?.window?.statusBarColor = activity?.resources?.getColor(colorId, activity.theme) ?: 0
    }

    fun String.capitalize(): String {
        // Lowercases the whole string before titlecasing the first character, so "hELLO wORLD"
        // becomes "Hello world".
        return this.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    fun showMessage(activity: Activity?, message: String) {
        // Texts under 60 characters show as a short toast, and only when the activity is non-null.
        // A 60-character text goes to an info dialog with the default button and no title.
        if (message.length < 60) activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        else showInfoDialog(activity, message)
    }

    fun showConfirmDialog(activity: Activity?, messageText: Spannable, negativeButtonText: String, positiveButtonText: String, positiveButtonClicked: (() -> Unit), negativeButtonClicked: (() -> Unit)? = null, titleText: String? = null) {
        // A null activity shows nothing. The layout must contain every id looked up below, or the
        // !! calls throw.
        activity?.let {
            var dialog = Dialog(activity)
            dialog.setContentView(R.layout.dialog_confirmation)
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val message = dialog.findViewById<TextView>(R.id.message)!!
            val cancelButton = dialog.findViewById<TextView>(R.id.cancel_button)!!
            val confirmButton = dialog.findViewById<TextView>(R.id.confirm_button)!!
            val title = dialog.findViewById<TextView>(R.id.title_text)!!
            // A null, empty or whitespace-only title hides the title view.
            title.visibility = if (titleText.isNullOrBlank()) View.GONE else View.VISIBLE
            title.text = titleText

            message.text = messageText
            cancelButton.text = negativeButtonText
            confirmButton.text = positiveButtonText
            // The negative callback is optional. Both buttons dismiss the dialog before running
            // their callback.
            cancelButton.setOnClickListener {
                dismissDialogAndRunIfPresent(dialog, negativeButtonClicked, it)
            }
            confirmButton.setOnClickListener {
                dismissDialogAndRunAction(dialog, positiveButtonClicked, it)
            }
            dialog.show();
        }
    }

    fun showConfirmDialogText(activity: Activity?, messageText: String, negativeButtonText: String, positiveButtonText: String, positiveButtonClicked: (() -> Unit), negativeButtonClicked: (() -> Unit)? = null, titleText: String? = null) {
        showConfirmDialog(activity, SpannableString(messageText), negativeButtonText, positiveButtonText, positiveButtonClicked, negativeButtonClicked, titleText)
    }

    /** An info dialog with its title first: title, message, then the optional button text and action. */
    fun showAlert(activity: Activity?, titleText: String, messageText: String, buttonText: String? = null, buttonClicked: (() -> Unit)? = null) =
        showInfoDialog(activity, messageText, buttonText, titleText, buttonClicked)

    /**
     * Unlike the confirmation dialog, a whitespace-only title is still shown here. A null or empty
     * title leaves the view's visibility as the layout sets it.
     */
    fun showInfoDialog(activity: Activity?, messageText: String, buttonText: String? = null, titleText: String? = null, buttonClicked: (() -> Unit)? = null) {
        activity?.let {
            var dialog = Dialog(activity)
            dialog.setContentView(R.layout.dialog_info)
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val title = dialog.findViewById<TextView>(R.id.title_text)!!
            if (!titleText.isNullOrEmpty()) {
                title.visibility = View.VISIBLE
                title.text = titleText
            }
            val message = dialog.findViewById<TextView>(R.id.message)!!
            val okButton = dialog.findViewById<Button>(R.id.ok_button)!!
            message.text = messageText
            // A null or empty button text keeps the label from the layout.
            if (!buttonText.isNullOrEmpty()) okButton.text = buttonText
            okButton.setOnClickListener {
                dismissDialogAndRun(dialog, buttonClicked, it)
            }
            dialog.show()
        }
    }

    private fun dismissDialogAndRunAction(dialog: Dialog, action: () -> Unit, it: View?) {
        dialog.dismiss()
        action()
    }

    private fun dismissDialogAndRunIfPresent(dialog: Dialog, action: (() -> Unit)?, it: View?) {
        dialog.dismiss()
        action?.let { it() }
    }

    private fun dismissDialogAndRun(dialog: Dialog, action: (() -> Unit)?, it: View?) {
        dialog.dismiss()
        action?.let { it() }
    }

    /**
     * A null value hides the view but leaves its old text in place. An empty string is shown, and
     * the view stays visible.
     */
    fun TextView.setTextOrHide(value: String?) {
        if (value != null) {
            text = value
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * One URLSpan covers the whole text so the view draws it as a link. SPANNABLE keeps the span
     * in the view's buffer.
     */
    fun TextView.setLinkText(text: String) {
        val spannable = SpannableString(text)
        spannable.setSpan(URLSpan(""), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
