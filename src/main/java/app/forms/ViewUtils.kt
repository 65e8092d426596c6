/*
 * Helpers for a form row built as a LinearLayout around a Material text input. They walk the view
 * tree to find the first TextInputLayout and TextInputEditText, toggle an inline error line, swap
 * the hint on focus and cap input length. setError adds its error TextView on the first call and
 * marks the row with a view tag so later calls reuse it. That error view's text watcher calls
 * setError(null) after every edit, so typing hides the error.
 */
package app.forms

import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Collects views depth-first, each parent before its children. A plain View returns itself
 * whatever includeSelf is. A ViewGroup includes itself only when includeSelf is true, but nested
 * groups are always included because the recursion passes true. Example: a row LinearLayout
 * holding a TextInputLayout gives [TextInputLayout, then its descendants], without the row itself.
 */
fun View.getAllChildren(includeSelf: Boolean = false): List<View> {
    val list = mutableListOf<View>()
    if (this !is ViewGroup) {
        list.add(this)
    } else {
        if (includeSelf) {
            list.add(this)
        }
        for (i in 0 until childCount) {
            list.addAll(getChildAt(i).getAllChildren(includeSelf = true))
        }
    }
    return list
}

fun LinearLayout.setErrorRes(@StringRes messageRes: Int) {
    val text = context.getString(messageRes)
    setError(message = text)
}

fun LinearLayout.setError(message: String?) {
    // The tag keeps repeated calls from adding a second error view and a second text watcher.
    if (getTag(R.id.is_error_view_added) == null) {
        addErrorView("text_error")
        setTag(R.id.is_error_view_added, true)
    }

    val errorTextView: TextView? = findViewWithTag("text_error")
    errorTextView?.text = message ?: ""
    // Null and empty both hide the error line, so setError(null) and setError("") clear it the
    // same way.
    errorTextView?.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE

    val textInputLayout: TextInputLayout? = getAllChildren()
        .filterIsInstance<TextInputLayout>()
        .firstOrNull()

    val textInputLayoutPadding = context.resources.getDimensionPixelOffset(R.dimen.spacing_small)
    val verticalMargin = context.resources.getDimensionPixelOffset(R.dimen.spacing_medium)
    val errorVerticalMargin = context.resources.getDimensionPixelOffset(R.dimen.spacing_default)
    val textInputLayoutParams: ViewGroup.MarginLayoutParams? =
        textInputLayout?.layoutParams as? ViewGroup.MarginLayoutParams
    // With no error, the row draws the outline and the input has no vertical padding. With an
    // error, the outline moves to the input layout and the input gains vertical padding.
    if (message.isNullOrEmpty()) {
        textInputLayoutParams?.setMargins(0, verticalMargin, 0, textInputLayoutPadding)
        setBackgroundResource(R.drawable.shape_4)
        textInputLayout?.setPadding(textInputLayoutPadding, 0, textInputLayoutPadding, 0)
        textInputLayout?.background = null
    } else {
        textInputLayoutParams?.setMargins(0, errorVerticalMargin, 0, 0)
        background = null
        textInputLayout?.setPadding(textInputLayoutPadding, verticalMargin, textInputLayoutPadding, verticalMargin)
        textInputLayout?.setBackgroundResource(R.drawable.shape_3)
    }
    // The margin params are changed in place. Reassigning them and requesting layout makes the new
    // margins take effect.
    textInputLayout?.layoutParams = textInputLayoutParams
    textInputLayout?.requestLayout()
}

fun LinearLayout.setHint(text: String) {
    val textInputEditText: TextInputEditText? =
        getAllChildren()
            .filterIsInstance<TextInputEditText>()
            .firstOrNull()
    val textInputLayout: TextInputLayout? =
        getAllChildren()
            .filterIsInstance<TextInputLayout>()
            .firstOrNull()
    // Set parent to be the same hint as child text input
    textInputEditText?.setHint(text)
    textInputLayout?.setHint(text)
    if (textInputEditText != null) {
        // This replaces any focus listener already on the edit text. Until the first focus change,
        // both views show the hint.
        textInputEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onHintFocusChanged(textInputEditText, textInputLayout, text, view, hasFocus) }
    }
}

private fun onHintFocusChanged(
    textInputEditText: TextInputEditText,
    textInputLayout: TextInputLayout?,
    hint: String,
    view: View,
    hasFocus: Boolean,
) {
    // Only one of the two views shows the hint at a time: the layout shows it while the field is
    // focused, and the field shows it while it is not.
    if (hasFocus) {
        textInputEditText.setHint("")
        textInputLayout?.setHint(hint)
    } else {
        textInputEditText.setHint(hint)
        textInputLayout?.setHint("")
    }
}

fun EditText.setMaxLength(max: Int) {
    // Replaces every existing input filter, not just an earlier length limit.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
}

/** Adds error view as child of given [LinearLayout], the view has the tag given */
private fun LinearLayout.addErrorView(tag: String) {
    // Set error view = None when just editing
    val textInputEditText: TextInputEditText? =
        getAllChildren()
            .filterIsInstance<TextInputEditText>()
            .firstOrNull()
    // Fires after each edit, including a programmatic setText, and clears the error through
    // setError(null).
    textInputEditText?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = setError(null)

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) = Unit
    })

    val errorView = TextView(ContextThemeWrapper(context, R.style.TextAppearance_Body_Error))
    errorView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    errorView.setPadding(0, 0, 0, 0)
    val typeface: Typeface? =
        ResourcesCompat.getFont(context, R.font.shabnam_variable_font_wght)
    // If the font cannot be loaded, the themed default typeface is kept.
    if (typeface != null) {
        errorView.typeface = typeface
    }
    // Vertical orientation places the error line below the existing children.
    orientation = LinearLayout.VERTICAL
    errorView.tag = tag
    addView(
        errorView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
