/*
 * Holds corner shapes with default radii from 4 dp to 32 dp plus a circle, and maps component
 * roles onto them through getters that read the stored fields, so a copy() overriding one field
 * also changes each role reading it.
 */
package ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * UI 样式定义 (Shapes)
 */
data class TeldevikShapes(
    // 不可变
    val extraSmall: RoundedCornerShape = RoundedCornerShape(4.dp),
    val small: RoundedCornerShape = RoundedCornerShape(5.dp),
    val medium1: RoundedCornerShape = RoundedCornerShape(10.dp),
    val medium2: RoundedCornerShape = RoundedCornerShape(16.dp),
    val large: RoundedCornerShape = RoundedCornerShape(24.dp),
    val extraLarge: RoundedCornerShape = RoundedCornerShape(32.dp),

    val radiusSmall: RoundedCornerShape = RoundedCornerShape(4.dp),
    val radiusMedium: RoundedCornerShape = RoundedCornerShape(6.dp),
    val radiusLarge: RoundedCornerShape = RoundedCornerShape(10.dp),
    val radiusFull: RoundedCornerShape = CircleShape,
) {
    // Shapes by role, as the components name them.
    val medium: RoundedCornerShape get() = medium1
    /**
     * button and buttonShape() both read radiusMedium, 6 dp by default.
     */
    val button: RoundedCornerShape get() = radiusMedium
    val card: RoundedCornerShape get() = medium1
    /**
     * input and cornerShape() both return radiusSmall, separate from extraSmall despite the same 4
     * dp default.
     */
    val input: RoundedCornerShape get() = radiusSmall

    fun cornerShape(): RoundedCornerShape = radiusSmall
    fun buttonShape(): RoundedCornerShape = radiusMedium
    /**
     * CircleShape rounds each corner by half the shorter side, so badges become pills or circles.
     */
    fun badgeShape(): RoundedCornerShape = radiusFull
}
