/*
 * Checks that PasswordInputFilter removes spaces and tabs from typed text. Following the
 * InputFilter contract, it returns null when the input can be kept as typed.
 */
package app.shared

import android.text.SpannableString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordInputFilterTest {

    private val filter = PasswordInputFilter()
    private val dest = SpannableString("")

    @Test
    fun typedWhitespaceIsDroppedFromThePassword() {
        // The range 0..9 covers the whole source. An all-whitespace entry yields an empty string,
        // so nothing is inserted.
        assertEquals("secret1", filter.filter("sec ret\t1", 0, 9, dest, 0, 0).toString())
        assertEquals("", filter.filter(" ", 0, 1, dest, 0, 0).toString())
    }

    @Test
    fun inputWithoutWhitespaceIsKeptAsTyped() {
        assertNull(filter.filter("secret1", 0, 7, dest, 0, 0))
    }
}
