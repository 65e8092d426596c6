/*
 * Removes every run of whitespace from entered or pasted text, so "a b" becomes "ab".
 */
package app.shared;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public final class PasswordInputFilter implements InputFilter {
    private final Regex pattern = new Regex("\\s+");

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null tells the framework to keep the text as typed, which happens when no
        // whitespace is present.
        if (charSequence == null || !pattern.containsMatchIn(charSequence)) {
            return null;
        }
        return pattern.replace(charSequence, "");
    }
}
