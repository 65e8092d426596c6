/*
 * Maps status text to an offer status.
 */
package app.loyalty3

enum class OfferStatus(val label: String) {
    Locked("Locked"),
    Unlocked("Unlocked"),
    Claimed("Claimed"),
    InCart("InCart"),
    Unknown("Unknown");

    companion object {
        fun fromLabel(message: String): OfferStatus {
            // Matching ignores case, so "claimed" gives Claimed; any text that matches no label
            // gives Unknown instead of throwing.
            return entries.find { it.label.equals(message, ignoreCase = true) } ?: Unknown
        }
    }
}
