package survey.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.normalizeDateString() = DurationParser.normalizeDate(this)

/**
 * Format this [Date] as ISO 8601 with timezone offset.
 * @param timeZone Timezone for the formatted output (default: system default)
 * @return ISO 8601 string like "2024-01-15T10:30:00+01:00"
 */
fun Date.formatIso8601(
    timeZone: TimeZone = TimeZone.getDefault(),
): String {
    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    isoFormat.timeZone = timeZone
    val tz = isoFormat.format(this)

    // Z gives "+0100". A colon before the last two digits makes it "+01:00".
    return tz.dropLast(2) + ":" + tz.takeLast(2)
}
