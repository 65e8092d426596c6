package onboarding

import androidx.compose.ui.graphics.Color

/**
 * One page of the stock-sharing onboarding: its title and body, an optional note ([stepNumber], a
 * string resource), a still [iconRes] or an [animationRes], the page colour and whether the page
 * uses the primary scheme.
 */
data class OnboardingItem(
    val titleRes: Int,
    val bodyRes: Int,
    val stepNumber: Int?,
    val iconRes: Int?,
    val animationRes: Int?,
    val tint: Color,
    val primary: Boolean,
)
