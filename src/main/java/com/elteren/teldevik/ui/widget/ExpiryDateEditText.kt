/*
 * A numeric input for card expiry dates that reformats itself as the user types: onTextChanged
 * records whether the edit added characters, then afterTextChanged zero-pads a lone first digit of
 * 2 or more and reattaches one SlashSeparatorSpan. The slash is only drawn and never stored, so
 * month and year read plain digits back. Clicks reach the view itself first and are then forwarded
 * to whichever listener was last set.
 */
package com.elteren.teldevik.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText

class ExpiryDateEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs), TextWatcher, View.OnClickListener {
    private var clickListener: View.OnClickListener? = null
    /**
     * Written by onTextChanged and read by afterTextChanged; deleting the 0 from "03" leaves "3"
     * unpadded because the edit shrank the text.
     */
    private var textGrowing: Boolean = false

    init {
        setupListeners()
    }

    private fun applyDateSpan(editable: Editable) {
        if (2 <= editable.length) {
            // Spans the second month digit, so the slash is drawn after it.
            editable.setSpan(SlashSeparatorSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private val string: String
        get() {
            val text = text
            return text?.toString() ?: ""
        }

    private fun setupListeners() {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(this)
        // The overridden setOnClickListener only stores its argument, so the real View listener
        // must be installed through super; caller listeners are reached only through onClick.
        super.setOnClickListener(this)
    }

    // Turns a single month digit that cannot start a two-digit month into a zero-padded month.
    private fun shiftLeadingDigit(editable: Editable) {
        val leadingDigit = editable[0]
        // Typing 5 into an empty field gives "0" and then "05"; the nested change events see a
        // non-growing or two-character text, so the shift runs once.
        editable.replace(0, 1, "0").append(leadingDigit)
    }

    override fun afterTextChanged(editable: Editable) {
        // A first digit of 0 or 1 stays as typed, since 10 to 12 are still possible.
        if (this.textGrowing && editable.length == 1 && Character.getNumericValue(editable[0]) >= 2) {
            shiftLeadingDigit(editable)
        }
        // Old spans are removed first so each edit leaves at most one separator on the text.
        for (slashSeparatorSpan in editable.getSpans(0, editable.length, SlashSeparatorSpan::class.java)) {
            editable.removeSpan(slashSeparatorSpan)
        }
        applyDateSpan(editable)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    val month: String
        get() {
            val value = string
            // "0525" gives "05"; a single digit gives an empty string.
            return if (value.length < 2) "" else value.substring(0, 2)
        }

    val year: String
        get() {
            val value = string
            // "1225" gives "25" and "122025" gives "2025"; three or five digits give an empty
            // string.
            return if (value.length == 4 || value.length == 6) value.substring(2) else ""
        }

    override fun onClick(view: View) {
        val onClickListener = this.clickListener
        if (onClickListener != null) {
            onClickListener.onClick(view)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // The super call is qualified because this method also implements
        // TextWatcher.onTextChanged.
        super<TextInputEditText>.onTextChanged(text, start, lengthBefore, lengthAfter)
        this.textGrowing = lengthAfter > lengthBefore
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.clickListener = onClickListener
    }
}
