/*
 * Splits an app key of the form key-region into a region, defaulting to "us". It also takes a
 * ten-character subdomain from the SHA-256 hex of the whole input.
 */
package app.core

import java.security.MessageDigest

class AppKeyParser(appKeyWithRegion: String) {

    var region = "us"
    var subDomain = ""

    init {
        // The limit of 2 keeps later dashes in the region: "k-eu-west" gives "eu-west".
        val split = appKeyWithRegion.split("-", limit = 2)
        val appKey = split.getOrNull(0)
        region = split.getOrNull(1) ?: "us"
        subDomain = sha256Hex(appKeyWithRegion).take(10)
    }

    companion object {
        @JvmStatic
        fun sha256Hex(s: String): String {
            val bytes = MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
            return bytes.joinToString("") { byte ->
                String.format("%02x", byte)
            }
        }
    }

}
