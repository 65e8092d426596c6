package ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * A font resource of the theme's families, for [ThemeDefaults] (Java can't call Compose's `Font`,
 * whose style parameter is an inline class).
 */
fun themeFont(resId: Int, weight: FontWeight, italic: Boolean): Font =
    Font(resId, weight, if (italic) FontStyle.Italic else FontStyle.Normal)
