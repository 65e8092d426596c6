/*
 * Holds an address's text parts, country code and coordinates, and builds a one-line display
 * string from them. formatAddress chooses a layout by which of address, suburb and state are
 * blank. equals and hashCode cover all seven fields, with coordinates compared through
 * Double.compareTo.
 */
package app.feed

class StockRequestAddress(
    private val address: String?,
    val suburb: String?,
    val state: String?,
    val postalCode: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double
) {
    /**
     * The branches are checked in order. The final else is reached only when address, suburb and
     * state are all present and address differs from suburb.
     */
    fun formatAddress(): String {
        return when {
            // When address repeats suburb and a state is present, the name is shown once: address
            // and suburb "Carlton", state "VIC" and postal code "3053" give "Carlton, VIC 3053".
            !address.isNullOrBlank() && !state.isNullOrBlank() && address == suburb -> "$suburb, $state $postalCode"

            !address.isNullOrBlank() && suburb.isNullOrBlank() && state.isNullOrBlank() -> "$address, $postalCode"

            address.isNullOrBlank() && !suburb.isNullOrBlank() && state.isNullOrBlank() -> "$suburb, $postalCode"

            address.isNullOrBlank() && suburb.isNullOrBlank() && !state.isNullOrBlank() -> "$state $postalCode"

            address.isNullOrBlank() && !suburb.isNullOrBlank() && !state.isNullOrBlank() -> "$suburb, $state $postalCode"

            !address.isNullOrBlank() && !suburb.isNullOrBlank() && state.isNullOrBlank() -> "$address, $suburb, $postalCode"

            !address.isNullOrBlank() && suburb.isNullOrBlank() && !state.isNullOrBlank() -> "$address, $state $postalCode"

            // With all three parts blank, only the postal code is returned.
            address.isNullOrBlank() && suburb.isNullOrBlank() && state.isNullOrBlank() -> postalCode

            else -> "$address, $suburb, $state $postalCode"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StockRequestAddress) return false

        if (address != other.address) return false
        if (suburb != other.suburb) return false
        if (state != other.state) return false
        if (postalCode != other.postalCode) return false
        if (countryCode != other.countryCode) return false
        // compareTo gives a total order, so NaN equals NaN and 0.0 differs from -0.0, which agrees
        // with Double.hashCode below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // A null part contributes 0, and the remaining fields are folded in with a multiplier of
        // 31.
        var result = address?.hashCode() ?: 0
        result = 31 * result + (suburb?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "StockRequestAddress(address=$address, suburb=$suburb, state=$state, postalCode=$postalCode, countryCode=$countryCode, latitude=$latitude, longitude=$longitude)"
    }


}
