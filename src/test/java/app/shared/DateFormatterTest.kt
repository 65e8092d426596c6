/*
 * Pins down DateFormatter's conversions. Server dates are shown day first with slashes or with a
 * spelled-out month, and slashed dates have day and month swapped. Unparseable text passes through
 * unchanged. Server timestamps are parsed in UTC, and durations use plural-aware wording in long
 * and short forms. The test runs under Robolectric because formatDuration takes a Context for its
 * strings.
 */
package app.shared

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.shared.DateFormatter.DateFormatStyle
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {

    @Test
    fun serverDatesAreShownDayFirstOrSpelledOut() {
        assertEquals("02/01/2024", DateFormatter.formatDate("2024-01-02"))
        assertEquals("02 Jan 2024", DateFormatter.formatDate("2024-01-02", display = true))
        // formatSlashedDate swaps the first two fields, turning day-first input into month-first
        // output.
        assertEquals("01/02/2024", DateFormatter.formatSlashedDate("02/01/2024"))
        // With DATE_TIME_DASHED the time part is parsed and then dropped from the output.
        assertEquals("02/01/2024", DateFormatter.formatDate("2024-01-02T10:20:30", style = DateFormatStyle.DATE_TIME_DASHED))
    }

    @Test
    fun textThatIsNoDateComesBackUnchanged() {
        assertEquals("soon", DateFormatter.formatDate("soon"))
        // For text it cannot read, expandTwoDigitYear returns an empty string, not its input.
        assertEquals("", DateFormatter.expandTwoDigitYear("x"))
    }

    @Test
    fun serverTimesAreReadAsUtcWithOrWithoutFraction() {
        val withFraction = DateFormatter.parseServerDateTime("2024-01-02T03:04:05.6")
        assertEquals(DateTimeZone.UTC, withFraction.zone)
        assertEquals(3, withFraction.hourOfDay)
        // A single fraction digit counts as tenths, so .6 becomes 600 milliseconds.
        assertEquals(600, withFraction.millisOfSecond)
        assertEquals(0, DateFormatter.parseServerDateTime("2024-01-02T03:04:05").millisOfSecond)
    }

    @Test
    fun durationsDropWholeDaysAndUsePlurals() {
        val context = RuntimeEnvironment.getApplication() as Context
        // 26 hours and 1 minute. The whole day is dropped, leaving 2 hours and 1 minute, and the
        // count of 1 takes the singular form.
        val millis = ((26 * 60 + 1) * 60 * 1000).toLong()
        assertEquals("2 hours 1 minute", DateFormatter.formatDuration(context, millis, short = false))
        assertEquals("2 hrs 1 min", DateFormatter.formatDuration(context, millis, short = true))
    }
}
