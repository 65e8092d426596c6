package app.shared

/**
 * A simple Quadruple class for holding four values
 */
data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) {
    /**
     * Prints only the values, such as "(1, a, true, 2)", without the class or field names.
     */
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
