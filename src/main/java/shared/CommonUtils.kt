/*
 * Stateless helpers for the app's snackbar and for reformatting date strings with Joda-Time.
 */
package shared

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import app.shared.showSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Locale

object CommonUtils {

    /**
     * Shows the message in the app's snackbar over the given view, or over the activity's content
     * when there is no view; long keeps it on screen longer.
     */
    fun showSnackbar(activity: Activity, view: View?, message: String, long: Boolean) {
        // android.R.id.content is the activity's content root, so the snackbar anchors there when
        // no view is passed; requireViewById throws if that view is absent.
        activity.showSnackbar(
            message,
            view ?: ActivityCompat.requireViewById<View>(activity, android.R.id.content),
            duration = if (long) BaseTransientBottomBar.LENGTH_LONG else BaseTransientBottomBar.LENGTH_SHORT
        )
    }

    /**
     * Rewrites a date from one pattern to another. With fromUtc the date is read as UTC and
     * written in the device's time zone. A date that does not match the pattern comes back as it
     * was.
     */
    fun convertDateFormat(date: String, fromPattern: String, toPattern: String, fromUtc: Boolean): String {
        // Parsing uses the US locale so month and day names read alike on every device, while the
        // output uses the device's own locale.
        val parser = DateTimeFormat.forPattern(fromPattern).withLocale(Locale.US)
            .let { if (fromUtc) it.withZoneUTC() else it }
        return try {
            // Without fromUtc the parser already works in the default zone, so withZone changes
            // nothing and only the pattern is rewritten.
            parser.parseDateTime(date)
                .withZone(DateTimeZone.getDefault())
                .toString(DateTimeFormat.forPattern(toPattern).withLocale(Locale.getDefault()))
        } catch (e: IllegalArgumentException) {
            date
        }
    }
}
