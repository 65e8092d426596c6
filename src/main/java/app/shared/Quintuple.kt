/*
 * Holds five values as one Serializable data object, printed as a parenthesized list.
 */
package app.shared

import java.io.Serializable

data class Quintuple<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
