/*
 * Turns each caller key through h_2.E.d(key).I().u() and looks the result up in a private
 * CacheStore. Whatever the store returns is wrapped in small handle classes, so callers only see
 * CacheApi types. Both handle types read file 0 as the header and file 1 as the payload, and
 * either one can be converted into the other.
 */
package app.store

import Oh.A_2
import Oh.h_2
import Oh.k_2
import Zg.F_2

class KeyedStore(
  val ttlMillis: Long,
  val settings: A_2,
  override val clock: k_2,
  userRemoteSource: F_2
) : CacheApi {

  private val cache = CacheStore(
    clock = clock,
    settings = settings,
    userRemoteSource = userRemoteSource,
    ttlMillis = ttlMillis,
    queueDepth = 1,
    numEntries = 2,
  )

  private fun toKey(key: String): String =
    h_2.E.d(key).I().u()

  /**
   * Returns null when the store has no entry for the converted key; the same applies to openCursor
   * and to each conversion between handles.
   */
  override fun openEntry(key: String): CacheApi.Entry? =
    cache.getEntry(toKey(key))?.let(::EntryHandle)

  override fun openCursor(key: String): CacheApi.Cursor? =
    cache.getCursor(toKey(key))?.let(::CursorHandle)

  /**
   * Holds one CacheStore.Entry, and close() hands it back to the store through release().
   */
  private class EntryHandle(private val entry: CacheStore.Entry) : CacheApi.Entry {
    override fun payload(): A_2 = entry.fileAt(1)
    override fun close() = entry.release()
    override fun cursor(): CacheApi.Cursor? = entry.toCursor()?.let(::CursorHandle)
    override fun header(): A_2 = entry.fileAt(0)
  }

  private class CursorHandle(private val cursor: CacheStore.Cursor) : CacheApi.Cursor {
    override fun payload(): A_2 = cursor.outputFile(1)
    override fun entry(): CacheApi.Entry? = cursor.toEntry()?.let(::EntryHandle)
    override fun close() = cursor.close()
    override fun header(): A_2 = cursor.outputFile(0)
  }
}
