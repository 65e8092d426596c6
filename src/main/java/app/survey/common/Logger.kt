/*
 * Writes each message to the Android debug log under one fixed tag.
 */
package app.survey.common

import android.util.Log

/**
 * Debug log of the survey SDK, under the tag "Talsano".
 */
class Logger {
    fun log(message: String) {
        Log.d("Talsano", message)
    }
}
