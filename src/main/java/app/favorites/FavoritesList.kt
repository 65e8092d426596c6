/*
 * Favorites list summary whose finalTotal is recomputed on each read by MathUtil.growByFactor from
 * the private originalTotal and markupMultiplier.
 */
package app.favorites

import app.math.MathUtil

data class FavoritesList(
    val id: Int,
    val name: String,
    private val originalTotal: Double,
    val count: Int,
    val isPriceHidden: Boolean,
    val markupMultiplier: Double
) {

    val finalTotal: Double
        get() = MathUtil.growByFactor(originalTotal, markupMultiplier)

}
