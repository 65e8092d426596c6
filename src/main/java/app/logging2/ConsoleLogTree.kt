/*
 * Timber tree that writes each message without a throwable to LogHub's logger, prefixed by its
 * level label and bracketed tag.
 */
package app.logging2

import android.util.Log
import logging.LogHub
import timber.log.Timber

class ConsoleLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Entries that carry a throwable are skipped.
        if (t != null) return
        // For example, WARN with tag Net and message x gives "[WARN] [Net] x"; a null tag leaves
        // two spaces.
        val tagPrefix = tag?.let { "[$it]" }.orEmpty()
        LogHub.logger.log("${levelTag(priority)} $tagPrefix $message")
    }

    private fun levelTag(level: Int): String = when (level) {
        Log.VERBOSE -> "[VERBOSE]"
        Log.DEBUG -> "[DEBUG]"
        Log.INFO -> "[INFO]"
        Log.WARN -> "[WARN]"
        Log.ERROR -> "[ERROR]"
        Log.ASSERT -> "[ASSERT]"
        else -> "[UNKNOWN]"
    }
}
