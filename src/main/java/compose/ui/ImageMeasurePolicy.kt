/*
 * Ignores measurables and calls scope.l0 with two values read from constraints and an empty block.
 */
package compose.ui

internal object ImageMeasurePolicy : o1.E_2 {
    override fun b(
        scope: o1.G_2,
        measurables: List<o1.D_2>,
        constraints: Long
    ) = scope.l0(K1.b_2.n(constraints), K1.b_2.m(constraints)) {}
}
