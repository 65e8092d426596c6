/*
 * Parses header lines from a source into okhttp Headers, with all lines drawing on one shrinking
 * size budget.
 */
package app.headers

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

/** Reads header lines from [source] until an empty line. */
class HeaderReader(
  private val source: BufferedSource,
) {
  /**
   * Shared across readLine calls: after a 100-character line, the next line may be at most 262044
   * characters.
   */
  private var headerLimit = 256L * 1024L

  fun readHeaders(): Headers {
    val result = Headers.Builder()
    while (true) {
      val line = readLine()
      if (line.isEmpty()) break
      addHeaderLenient(result, line)
    }
    return result.build()
  }

  fun readLine(): String {
    // Throws EOFException if no line ending appears within the remaining budget.
    val line = source.readUtf8LineStrict(headerLimit)
    headerLimit -= line.length
    return line
  }

  companion object
}
