/*
 * Drops the host's first label, so "a.b.c" gives "b.c". A host without a dot is returned whole,
 * and a missing host gives null.
 */
package app.shared

import android.net.Uri

object UriDomains {
    fun getDomain(uri: Uri): String? {
        val host = uri.host ?: return null
        return host.substring(host.indexOf(".") + 1)
    }
}
