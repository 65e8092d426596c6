/*
 * Result of a fetch that yields a byte source. Equality and hashing cover the source, the mime
 * type and the data source, so two results built from equal parts compare equal; a null mime type
 * hashes as 0.
 */
package app.resource

import decode.DataSource
import decode.ImageSource

class SourceResult(
  val source: ImageSource,
  val mimeType: String?,
  val dataSource: DataSource,
) : FetchResult() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is SourceResult &&
      source == other.source &&
      mimeType == other.mimeType &&
      dataSource == other.dataSource
  }

  override fun hashCode(): Int {
    var result = source.hashCode()
    result = 31 * result + (mimeType?.hashCode() ?: 0)
    result = 31 * result + dataSource.hashCode()
    return result
  }
}
