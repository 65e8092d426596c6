/*
 * Tests ExpiryDateEditText by appending digits one at a time to its Editable, as a keyboard would.
 * It then reads back the raw text, the month and year properties, and where a SlashSeparatorSpan
 * sits. The slash is a span over existing digits rather than an inserted character, so the text
 * itself stays digits only.
 */
package com.elteren.teldevik.ui.widget

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpiryDateEditTextTest {

    private fun field(): ExpiryDateEditText {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.elteren.teldevik.R.style.Theme_App)
        return ExpiryDateEditText(activity, null)
    }

    /**
     * Each append is a separate edit, so the field reacts after every digit rather than once for
     * the whole string.
     */
    private fun ExpiryDateEditText.type(digits: String) = digits.forEach { text!!.append(it) }

    // Where the " / " is drawn: the spans' ranges in the text.
    private fun ExpiryDateEditText.slashes(): List<Pair<Int, Int>> {
        val t = text!!
        return t.getSpans(0, t.length, SlashSeparatorSpan::class.java).map { t.getSpanStart(it) to t.getSpanEnd(it) }
    }

    @Test
    fun typedDigitsReadAsMonthSlashYear() {
        val f = field()
        f.type("1225")

        assertEquals("1225", f.text.toString())
        // The span covers index 1 to 2, the second digit of the month. A month of 12 therefore
        // carries the slash straight after it.
        assertEquals(listOf(1 to 2), f.slashes())
        assertEquals("12", f.month)
        assertEquals("25", f.year)
    }

    @Test
    fun firstDigitThatCannotStartAMonthIsZeroPadded() {
        val f = field()
        // 5 cannot begin a two-digit month, so it becomes 05 and is marked at once. 1 may still go
        // on to 10, 11 or 12, so it stays as typed with no slash.
        f.type("5")
        assertEquals("05", f.text.toString())
        assertEquals(listOf(1 to 2), f.slashes())

        val g = field()
        g.type("1")
        assertEquals("1", g.text.toString())
        assertEquals("", g.month)
        assertEquals(emptyList<Pair<Int, Int>>(), g.slashes())
    }

    @Test
    fun deletingNeitherPadsNorLeavesASlash() {
        val f = field()
        f.type("15")
        // Removing the 1 leaves a lone 5 that is not padded, because padding only happens while
        // typing.
        f.text!!.delete(0, 1)
        assertEquals("5", f.text.toString())
        assertEquals(emptyList<Pair<Int, Int>>(), f.slashes())

        f.text!!.clear()
        f.type("122")
        // 122 has only one year digit, so year reads empty until a second one arrives.
        assertEquals("", f.year)
        // Deleting the last two characters brings the text back to a single digit, and the slash
        // span goes with them.
        f.text!!.delete(1, 3)
        assertEquals("1", f.text.toString())
        assertEquals(emptyList<Pair<Int, Int>>(), f.slashes())
    }
}
