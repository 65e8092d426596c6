/*
 * Resolves an android.resource URI into image data. The authority picks whose resources to read,
 * the last path segment gives the numeric resource id, and the extension of the file behind that
 * id picks the mime type. XML resources are inflated as drawables and rasterized when they are
 * vectors. Any other resource is streamed raw, with its density kept in the metadata. The Factory
 * yields a fetcher only for the android.resource scheme and returns null otherwise.
 */
package app.resource

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import coil.ImageLoader
import decode.DataSource
import decode.ImageSource
import decode.ResourceMetadata
import okio.buffer
import okio.source
import request.Options
import util.DrawableUtils
import util.getDrawableCompat
import util.getMimeTypeFromUrl
import util.getXmlDrawableCompat
import util.isVector

public class ResourceUriFetcher(
  private val data: Uri,
  private val options: Options,
) : Fetcher {

  override suspend fun fetch(): FetchResult {
    // Resolve the package and the resource id from the URI.
    val authority = data.authority?.takeIf { it.isNotBlank() } ?: throwInvalidUri(data)
    val resId = data.pathSegments.lastOrNull()?.toIntOrNull() ?: throwInvalidUri(data)

    // Load the resources for the provided content authority.
    val context = options.context
    // Our own package uses the context's resources directly. Another package's resources come from
    // the package manager, which throws if that package is not installed.
    val resources = if (authority == context.packageName) {
      context.resources
    } else {
      context.packageManager.getResourcesForApplication(authority)
    }

    // Resolve the resource's file path.
    val value = TypedValue()
    resources.getValue(resId, value, true)

    // Load the resource's mime type.
    val path = value.string.subSequence(value.string.indexOf('/'), value.string.length).toString()
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromUrl(path)

    // XML resources are inflated as drawables; everything else is read as a raw stream.
    return if (mimeType == "text/xml") {
      var drawable = if (authority == context.packageName) {
        context.getDrawableCompat(resId)
      } else {
        context.getXmlDrawableCompat(resources, resId)
      }

      // Rasterize vector drawables to the requested size.
      val isSampled = drawable.isVector
      // Only vector drawables are converted and flagged as sampled. Bitmaps and other drawables
      // pass through unchanged with isSampled false.
      if (isSampled) {
        val bitmap = DrawableUtils.convertToBitmap(
          drawable = drawable,
          config = options.config,
          size = options.size,
          scale = options.scale,
          allowInexactSize = options.allowInexactSize,
        )
        drawable = BitmapDrawable(context.resources, bitmap)
      }

      DrawableResult(
        drawable = drawable,
        isSampled = isSampled,
        dataSource = DataSource.DISK,
      )
    } else {
      val typedValue = TypedValue()
      // openRawResource fills this TypedValue, and its density is carried into ResourceMetadata
      // along with the package and id, so the decoder can scale correctly.
      val inputStream = resources.openRawResource(resId, typedValue)
      val source = inputStream.source()
        .buffer()

      SourceResult(
        source = ImageSource(source, context, ResourceMetadata(authority, resId, typedValue.density)),
        mimeType = mimeType,
        dataSource = DataSource.DISK,
      )
    }
  }

  /**
   * Returning Nothing lets the id and authority lookups use it on the right of an elvis operator.
   */
  private fun throwInvalidUri(data: Uri): Nothing {
    error("Invalid android.resource URI: $data")
  }

  class Factory : Fetcher.Factory<Uri> {

    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
      return if (isApplicable(data)) ResourceUriFetcher(data, options) else null
    }

    private fun isApplicable(data: Uri): Boolean {
      return data.scheme == "android.resource"
    }
  }

  companion object
}
