/*
 * Sends each line to logcat at debug level and also appends it to the logs repository.
 */
package com.fensanix.sdk.logger

import android.util.Log

/** Writes to logcat and keeps the lines in the logs repository. */
class DebugLogger(private val logsRepository: LogsRepository) : Logger {
    override fun log(message: String) {
        Log.d("JivoSdk", message)
        logsRepository.add(message)
    }
}
