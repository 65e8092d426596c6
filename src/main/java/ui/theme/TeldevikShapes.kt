package ui.theme

import m0.a_2
import m0.g_2

/**
 * UI 样式定义 (Shapes)
 */
data class TeldevikShapes(
    // 不可变
    val extraSmall: a_2 = g_2.c(K1.h_2.l(4)),
    val small: a_2 = g_2.c(K1.h_2.l(5)),
    val medium1: a_2 = g_2.c(K1.h_2.l(10)),
    val medium2: a_2 = g_2.c(K1.h_2.l(16)),
    val large: a_2 = g_2.c(K1.h_2.l(24)),
    val extraLarge: a_2 = g_2.c(K1.h_2.l(32)),

    val radiusSmall: a_2 = g_2.c(K1.h_2.l(4)),
    val radiusMedium: a_2 = g_2.c(K1.h_2.l(6)),
    val radiusLarge: a_2 = g_2.c(K1.h_2.l(10)),
    val radiusFull: a_2 = g_2.f(),
)
