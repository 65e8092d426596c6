/*
 * Turns ISO-8601 timestamp strings into whole-day counts, formatted dates and relative phrases
 * such as "3 hours ago" or "2 days left", all measured against a Clock that callers can pass in.
 * Each method parses its own input. timeAgo and timeLeft catch any exception and return null,
 * while the other methods let parse errors propagate. timeLeft reuses formatTimestamp with the
 * shared "dd MMMM yyyy" formatter for end dates five or more days away.
 */
package app.math

import android.text.format.DateUtils
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

object DateTimeUtils {
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")

    /**
     * Counts whole days from now, in the device's default zone, to the parsed time, so the result
     * is negative for past timestamps. DAYS.between truncates, so 47 hours gives 1.
     */
    fun daysUntil(iso8601Timestamp: String, clock: Clock = Clock.systemUTC()): Long = ChronoUnit.DAYS.between(
        Instant.now(clock).atZone(ZoneId.systemDefault()),
        ZonedDateTime.parse(iso8601Timestamp),
    )

    fun formatNow(clock: Clock = Clock.systemUTC(), zoneOffset: ZoneOffset = ZoneOffset.UTC, dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME): String = dateTimeFormatter
        .withZone(zoneOffset.normalized())
        .format(clock.instant())

    fun formatTimestamp(iso8601Timestamp: String, dateTimeFormatter: DateTimeFormatter = dateFormatter): String = ZonedDateTime.parse(iso8601Timestamp)
        .format(dateTimeFormatter.withZone(ZoneId.systemDefault()))

    fun timeAgo(
		 timestamp: String,
		 clock: Clock = Clock.systemUTC(),
		 zoneOffset: ZoneOffset = ZoneOffset.UTC,
		 dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    ): String? {
		  try {
			  // Only the local date-time fields are taken from the string, and they are then
			  // placed at zoneOffset to get epoch millis.
			  val then = LocalDateTime.parse(timestamp, dateTimeFormatter)
				  .atOffset(zoneOffset)
				  .toInstant().toEpochMilli()
			  val now = clock.millis()
			  val diff = now - then
			  val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
			  val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
			  val hours = TimeUnit.MILLISECONDS.toHours(diff)
			  val days = TimeUnit.MILLISECONDS.toDays(diff)

			  // Branch order matters: 90 seconds has minutes == 1, so it gives "A minute ago". A
			  // future timestamp makes diff negative, which gives "Just now".
			  return when {
				  seconds < 60            -> "Just now"
				  minutes == 1L           -> "A minute ago"
				  minutes < 60            -> "$minutes minutes ago"
				  hours == 1L             -> "An hour ago"
				  hours < 24              -> "$hours hours ago"
				  days == 1L              -> "Yesterday"
				  days < 7                -> "$days days ago"
				  days in 7..13           -> "1 week ago"
				  // Integer division: 20 days gives "2 weeks ago". From 28 days on, DateUtils
				  // builds the text.
				  days in 14..27          -> "${days / 7} weeks ago"
				  else                    ->
					  DateUtils.getRelativeTimeSpanString(then, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString()
			  }
		  } catch (e: Exception) {
			  return null
		  }
    }


    fun timeLeft(timestamp: String, clock: Clock = Clock.systemUTC()): String? {
		  try {
			  val endTime = ZonedDateTime.parse(timestamp).toInstant().toEpochMilli()
			  val now = clock.millis()
			  val diff = endTime - now
			  val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
			  val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
			  val hours = TimeUnit.MILLISECONDS.toHours(diff)
			  val days = TimeUnit.MILLISECONDS.toDays(diff)
			  val dayFormatted = formatTimestamp(timestamp, dateFormatter)

			  // The checks run from the largest unit down, so 30 hours gives days == 1 and "1 day
			  // left". A passed end time gives a negative diff and reaches "Less than a minute
			  // left".
			  return when {
				  days >= 5               -> "Ends on $dayFormatted"
				  days == 1L              -> "1 day left"
				  days in 2..4            -> "$days days left"
				  hours == 1L             -> "1 hour left"
				  hours in 2..23          -> "$hours hours left"
				  minutes == 1L           -> "1 minute left"
				  minutes in 2..59        -> "$minutes minutes left"
				  seconds < 60            -> "Less than a minute left"
				  else                    -> DateUtils.getRelativeTimeSpanString(
					  endTime, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
				  ).toString()
			  }
		  } catch (e: Exception) {
			  return null
		  }
    }

    /**
     * Both ends use the same zone, so an input with no offset is read as local time in zoneId.
     */
    fun daysUntilInZone(
        dateTime: String,
        clock: Clock,
        zoneId: ZoneId = ZoneId.of("Australia/Adelaide"),
        dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    ): Long = ChronoUnit.DAYS.between(Instant.now(clock).atZone(zoneId), LocalDateTime.parse(dateTime, dateTimeFormatter).atZone(zoneId))
}
