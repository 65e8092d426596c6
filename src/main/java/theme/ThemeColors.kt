/*
 * Top-level constants in package theme that other files build on; ListsColors takes
 * HeaderBackground from PrimaryColor and ButtonBackground from IconTint.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import ui.theme.ThemeDefaults

// Fixed colours of the Compose components that do not read the provided scheme.
val PrimaryColor = Color(0xFF0B5CAD)
val OutlineColor = Color(0xFF9E9E9E)
val ErrorColor = Color(0xFFD32F2F)
val SecondaryTextColor = Color(0xFF6B6B6B)
val ButtonBorderColor = Color(0xFF0B5CAD)
/**
 * Reads PrimaryColor, so changing that value also changes the top bar.
 */
val TopBarBackground = PrimaryColor

/** Font family of the Compose components: the theme's light scheme. */
val AppFontFamily: FontFamily get() = ThemeDefaults.lightScheme

/** Tint of the home top bar's icons, and colour of the dots on them. */
val IconTint = Color(0xFF1E2A38)
/**
 * Reuses ErrorColor, so changing the error colour also changes the dots.
 */
val BadgeColor = ErrorColor

/** The monthly-specials carousel: the current page's indicator and the banner cards' content. */
val IndicatorActiveColor = PrimaryColor
val CardContentColor = Color.White

/** The notifications screen: the pages behind the list (its settings link takes AccentColor). */
val BackgroundColor = Color(0xFFF5F5F5)
