/*
 * Parses the query part of a URL string into a key-to-value map and leaves values undecoded;
 * callers need UrlQueryParser in scope to use the extension.
 */
package app.config2

object UrlQueryParser {

    fun String.parse(): Map<String, String> {
        val query = mutableMapOf<String, String>()
        if (this.contains("?")) {
            // Get the section of the url with query parameters
            val params = this
                .substring(this.indexOf("?") + 1)
                .split("&")

            for (p in params) {
                // Get the query parameter and value from each pair
                val equalsIndex = p.indexOf("=")
                // Pairs without '=' or starting with '=' get a blank key and are dropped; 'a='
                // keeps 'a' with an empty value.
                val key: String = if (equalsIndex > 0 && p.length > equalsIndex) {
                    p.substring(0, equalsIndex)
                } else {
                    ""
                }
                if (key.isNotBlank()) {
                    val value = if (equalsIndex > 0 && p.length > equalsIndex + 1) {
                        p.substring(equalsIndex + 1)
                    } else {
                        ""
                    }
                    // A repeated key keeps its last value.
                    query[key] = value
                }
            }
        }
        return query
    }

}
