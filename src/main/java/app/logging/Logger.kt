/*
 * Routes leveled log entries to Timber through one shared instance, reached by instance().
 */
package app.logging

import timber.log.Timber

/**
 * The app's logger. Every entry goes to Timber, so it reaches the trees TimberInitializer plants;
 * the message is only built when an entry is written.
 */
class Logger private constructor() {

    fun log(level: LogLevel, throwable: Throwable?, message: () -> String) {
        // FATAL maps to Android's ASSERT priority. NONE returns at once, so nothing is written.
        val priority = when (level) {
            LogLevel.NONE -> return
            LogLevel.FATAL -> android.util.Log.ASSERT
            LogLevel.ERROR -> android.util.Log.ERROR
            LogLevel.WARN -> android.util.Log.WARN
            LogLevel.INFO -> android.util.Log.INFO
            LogLevel.DEBUG -> android.util.Log.DEBUG
            LogLevel.VERBOSE -> android.util.Log.VERBOSE
        }
        // With no tree planted the message lambda never runs, so the cost of building it is
        // skipped.
        if (Timber.treeCount == 0) return
        Timber.log(priority, throwable, message())
    }

    companion object {
        private val shared = Logger()

        @JvmStatic
        fun instance(): Logger = shared

        /** Called once the trees are planted; logs that logging is up. */
        @JvmStatic
        fun setup() {
            // Reports how many trees are planted. Because of the tree check in log, this writes
            // only when at least one tree is planted.
            shared.log(LogLevel.DEBUG, null) { "Logger set up with ${Timber.treeCount} trees" }
        }
    }
}
