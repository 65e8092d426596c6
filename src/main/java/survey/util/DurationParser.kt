package survey.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DurationParser {

    /**
     * Calculate elapsed time between two dates, truncated in the specified time unit.
     * @param oldDate Start time
     * @param newDate End time
     * @param timeUnit Desired output time unit (MILLISECONDS, SECONDS, MINUTES, HOURS, etc.)
     * @return Elapsed time truncated in the specified unit
     */
    @JvmStatic
    fun elapsedTime(
        oldDate: Date,
        newDate: Date,
        timeUnit: TimeUnit,
    ): Long {
        // This is negative when newDate precedes oldDate. convert truncates toward zero, e.g. 90
        // 000 ms in MINUTES gives 1.
        val diffMillis = newDate.time - oldDate.time
        return timeUnit.convert(diffMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Parse ISO 8601 date string to milliseconds since epoch.
     * Supports formats: "yyyy-MM-dd'T'HH:mm:ss.SSS+HH:mm" and "yyyy-MM-dd'T'HH:mm:ss+HH:mm"
     * Also handles 'Z' as UTC indicator
     */
    fun parseIsoToMillis(dateTimeIso: String): Long? {
        // "Z" becomes "+00:00" first so the next step reshapes it like any other offset.
        val normalized = dateTimeIso.replace("Z", "+00:00")
        // Turns a colon offset into the form the Z pattern reads, e.g. "10:30:00+01:00" becomes
        // "10:30:00+0100". Input must end with such an offset.
        val processed = normalized.dropLast(3) + normalized.takeLast(2)

        // Try to parse with milliseconds first
        val formatWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        formatWithMillis.timeZone = java.util.TimeZone.getTimeZone("UTC")

        // Fall back to parsing without milliseconds
        val formatWithoutMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        formatWithoutMillis.timeZone = java.util.TimeZone.getTimeZone("UTC")

        // Input with no fractional seconds fails the first pattern at the '.', so the second one
        // is tried.
        return parseTime(formatWithMillis, processed)
            ?: parseTime(formatWithoutMillis, processed)
    }

    /**
     * Normalize a date string to yyyy-MM-dd format.
     * Returns null when the input cannot be parsed as yyyy-MM-dd.
     */
    fun normalizeDate(inputDate: String): String? {
        try {
            val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Parsing and formatting in the same zone keep the calendar day from shifting.
            isoFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
            // Lenient parsing rolls fields over and ignores trailing text, e.g. "2024-02-30"
            // yields "2024-03-01".
            val parsedDate = isoFormat.parse(inputDate)
                ?: return null
            // return the same date in yyyy-MM-dd format
            return isoFormat.format(parsedDate)
        } catch (e: ParseException) {
            return null
        }
    }

    /**
     * Validate if a string represents a valid date that can be parsed
     */
    fun isValidDate(value: String): Boolean = parseIsoToMillis(value) != null

    private fun parseTime(format: SimpleDateFormat, value: String): Long? =
        try {
            format.parse(value)?.time
        } catch (e: ParseException) {
            null
        }
}
