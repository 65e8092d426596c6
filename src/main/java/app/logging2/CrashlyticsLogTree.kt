/*
 * Timber tree that sends only ERROR and higher priorities to Firebase Crashlytics. A throwable is
 * recorded as an exception and its message is dropped; otherwise the message is logged.
 */
package app.logging2

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import timber.log.Timber

class CrashlyticsLogTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.ERROR
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null) {
            Firebase.crashlytics.recordException(t)
        } else {
            val tagPrefix = tag?.let { "[$it]" }.orEmpty()
            // No spaces are added: ERROR with tag Pay and message failed gives [ERROR][Pay]failed,
            // and ASSERT is labelled [UNKNOWN(7)].
            Firebase.crashlytics.log("${levelLabel(priority)}${tagPrefix}$message")
        }
    }

    private fun levelLabel(level: Int): String = when (level) {
        Log.ERROR -> "[ERROR]"
        else -> "[UNKNOWN($level)]"
    }
}
