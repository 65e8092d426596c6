/*
 * Resource ids as Kotlin getters; with no JvmStatic, Java reaches them as
 * INSTANCE.getHeaderPrefix() and getHeaderSuffix().
 */
package strings

import com.elteren.teldevik.R

/** The points-of-difference header's text around the logo. */
object StringRes {
    val headerPrefix: Int get() = R.string.pod_header_prefix
    val headerSuffix: Int get() = R.string.pod_header_suffix
}
