/*
 * Maps single-letter status codes to item statuses; fromCode ignores case and returns null when no
 * code matches.
 */
package app.catalog

enum class ItemStatus (val code: String) {
    Active("A"),
    PhasedOut("P"),
    Discontinued("D");

    companion object {
        fun fromCode(status: String) = entries.firstOrNull { it.code.equals(status, true) }
    }
}
