package app.headers

import Oh.g_2
import zh.u_2

/** Reads header lines from [source] until an empty line. */
class HeaderReader(
  private val source: g_2,
) {
  /**
   * One 256 KiB budget shared by all lines read through this reader.
   */
  private var headerLimit = 256L * 1024L

  fun readHeaders(): u_2 {
    val result = u_2.a_2()
    while (true) {
      val line = readLine()
      // An empty line ends the header block and is not added.
      if (line.isEmpty()) break
      result.c(line)
    }
    return result.f()
  }

  fun readLine(): String {
    val line = source.X(headerLimit)
    // Each line's length is subtracted, so later lines get less room.
    headerLimit -= line.length
    return line
  }

  companion object
}
