/*
 * A single-method sink for log lines; DebugLogger is the implementation shown here.
 */
package com.fensanix.sdk.logger

/** Where the socket service writes the frames it sends and receives. */
interface Logger {
    fun log(message: String)
}
