/*
 * Converts server date strings between fixed patterns and formats durations as localized hour and
 * minute text. formatDate picks one of the shared parsers by style, then writes the parsed date
 * with either the English day, month-name and year pattern or the day-first slashed one.
 * formatSlashedDate is formatDate with month-first input. The SimpleDateFormat instances are
 * created once and reused by every call, while parseServerDateTime uses a separate Joda formatter
 * that reads times as UTC, and expandTwoDigitYear builds its own formats on each call.
 */
package app.shared

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormatterBuilder

object DateFormatter {

    private var dashedDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var slashedDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    private var dayFirstSlashedFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    private var dashedDateTimeFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    private var slashedDateTimeFormat =
        SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
    private var dayFirstDisplayFormat =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    /**
     * Fixed to English so month abbreviations do not follow the device language, unlike the
     * parsers above, which use the default locale.
     */
    private var displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

    // Parses the fractional part after the seconds, one to three digits
    private val fractionFormatter = DateTimeFormatterBuilder()
            .appendLiteral('.')
            .appendFraction(DateTimeFieldType.secondOfMinute(), 1, 3)
            .toParser()

    private val isoDateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .appendOptional(fractionFormatter)
        .toFormatter().withZone(DateTimeZone.UTC)

    enum class DateFormatStyle {
        DATE_SLASHED,
        DATE_SLASHED_DAY_FIRST,
        DATE_DASHED,
        DATE_TIME_SLASHED,
        DATE_TIME_DASHED
    }

    fun formatDate(
        dateString: String,
        display: Boolean = false,
        style: DateFormatStyle? = null
    ): String {
        // A null style falls back to the dashed date parser.
        val inputFormat = when (style) {
            DateFormatStyle.DATE_SLASHED_DAY_FIRST -> dayFirstSlashedFormat
            DateFormatStyle.DATE_DASHED -> dashedDateFormat
            DateFormatStyle.DATE_TIME_SLASHED -> slashedDateTimeFormat
            DateFormatStyle.DATE_TIME_DASHED -> dashedDateTimeFormat
            DateFormatStyle.DATE_SLASHED -> slashedDateFormat
            else -> dashedDateFormat
        }

        return try {
            // parse reads from the start and stops where the pattern ends, so time text after a
            // dashed date is ignored. Year-month-day input comes out as day/month/year, or, when
            // display is true, as day, English month abbreviation and year.
            val date = inputFormat.parse(dateString)
            if (display) {
                date?.let { displayDateFormat.format(it) ?: dateString } ?: dateString
            } else {
                date?.let { dayFirstDisplayFormat.format(it) ?: dateString } ?: dateString
            }
        } catch (e: ParseException) {
            // Text that does not match the chosen pattern is returned unchanged instead of
            // throwing.
            dateString
        }
    }

    fun formatSlashedDate(serverTimestampSlashed: String, display: Boolean = false): String {
        return formatDate(serverTimestampSlashed, display, DateFormatStyle.DATE_SLASHED)
    }

    fun formatDuration(
        context: Context,
        durationMillis: Long,
        short: Boolean
    ): String {

        // Only hour-of-day and minute-of-hour are kept. For example, 90,000,000 ms is 25 hours,
        // which gives 1 hour and 0 minutes, and 5,400,000 ms gives 1 hour and 30 minutes; days and
        // seconds are dropped.
        val hours = TimeUnit.MILLISECONDS.toHours(durationMillis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % 60


        val hourRes = if (short) R.plurals.cycle_short_time_hr else R.plurals.cycle_short_time_hour
        val minuteRes =
            if (short) R.plurals.cycle_short_time_min else R.plurals.cycle_short_time_minute

        // The count is passed both as the plural quantity and as the format argument.
        val hourText =
            context.resources.getQuantityString(hourRes, hours.toInt(), hours.toInt())

        val minuteText = context.resources.getQuantityString(
            minuteRes,
            minutes.toInt(),
            minutes.toInt()
        )
        return "$hourText $minuteText"
    }

    fun parseServerDateTime(serverDateTime: String): DateTime {
        // Accepts no fraction or one to three fraction digits, reads the text as UTC, and throws
        // IllegalArgumentException on text that does not match.
        return isoDateTimeFormatter.parseDateTime(serverDateTime)
    }

    fun expandTwoDigitYear(twoDigitYear: String): String {
        return try {
            // SimpleDateFormat resolves a two-digit year to the century that places it within 80
            // years before and 20 years after now. Any failure yields an empty string.
            val format = SimpleDateFormat("yy")
            val date = format.parse(twoDigitYear)
            val output = SimpleDateFormat("yyyy")
            output.format(date) ?: ""
        } catch (_: Exception) {
            ""
        }
    }
}
