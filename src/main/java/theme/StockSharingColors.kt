/*
 * Fixed Compose colours declared as top-level values in package theme, beside ThemeColors and
 * ListsColors, so their names must not clash with those files' names.
 */
package theme

import androidx.compose.ui.graphics.Color

// Colours of the stock-sharing screens: the onboarding pages and controls.
val SecondaryColor = Color(0xFFF28C00)
/**
 * Same value as TextLink, Primary and PrimaryColor, yet a separate constant: changing one leaves
 * the others as they are.
 */
val AccentColor = Color(0xFF0B5CAD)
val InactiveColor = Color(0xFFBDBDBD)

// Background circles of the requestors' initials on the stock-sharing posts.
val AvatarPalette = listOf(
    Color(0xFFBBDEFB), Color(0xFFC8E6C9), Color(0xFFFFE0B2), Color(0xFFE1BEE7), Color(0xFFFFCDD2), Color(0xFFB2EBF2),
)

// Text buttons of the stock-sharing feedback questions.
val TextLink = Color(0xFF0B5CAD)

// Secondary buttons of the mark-as-complete sheet.
val GreyText = Color(0xFF6B6B6B)

// Dashed outline of the create-post product picker.
val DashedBorderColor = Color(0xFFC8C8C8)

// Chat bubbles of the stock-sharing conversation.
val Primary = Color(0xFF0B5CAD)
val ErrorBackground = Color(0xFFD32F2F)
val MessageReceivedBackground = Color(0xFFF2F4F7)
val MessageReceivedText = Color(0xFF1F1F1F)
