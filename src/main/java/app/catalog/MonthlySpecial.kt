/*
 * Describes a banner whose external URL and document code may be null, with two flags choosing
 * where it shows.
 */
package app.catalog

data class MonthlySpecial(
    val bannerType: String,
    val bannerURL: String,
    val externalURL: String?,
    val documentCode: String?,
    val showAppHome: Boolean,
    val showOnAppSpecials: Boolean
) {
    companion object

}
