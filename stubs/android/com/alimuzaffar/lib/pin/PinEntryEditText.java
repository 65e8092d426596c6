/*
 * Stand-in for com.alimuzaffar.lib:pinentryedittext (PinEntryEditText), which is not served here.
 * Only what the app calls: the view itself (an EditText for the SMS code) and
 * setOnPinEnteredListener. The listener gets the code once as many characters as the field's
 * android:maxLength allows have been typed, as the library does.
 */
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinEntryEditText extends AppCompatEditText {

  public interface OnPinEnteredListener {
    void onPinEntered(CharSequence str);
  }

  private OnPinEnteredListener listener;

  public PinEntryEditText(Context context) {
    this(context, null);
  }

  public PinEntryEditText(Context context, AttributeSet attrs) {
    // Unlike the library, which draws a box or line for each character, this draws as a plain
    // EditText.
    super(context, attrs);
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

      @Override public void afterTextChanged(Editable s) {
        if (listener != null && s.length() == maxLength()) listener.onPinEntered(s);
      }
    });
  }

  public void setOnPinEnteredListener(OnPinEnteredListener listener) {
    this.listener = listener;
  }

  private int maxLength() {
    for (InputFilter filter : getFilters()) {
      if (filter instanceof InputFilter.LengthFilter) return ((InputFilter.LengthFilter) filter).getMax();
    }
    return 4;
  }
}
