/*
 * Holds the app's named text styles in one immutable value, where each constructor parameter is a
 * Compose TextStyle with a ready-made default. Most styles take the font family
 * ThemeDefaults.lightScheme, while feedLabel, ixnoRiaSection and shortcutLabelStyle take
 * ThemeDefaults.darkScheme. Callers either use the defaults or replace single styles through the
 * named arguments or copy. The two body properties are derived from constructor styles on each
 * read, so they always follow whatever largeTitle and footnote the instance holds. Styles that set
 * no lineHeight leave it unspecified, so their line height comes from the font or from a style
 * merged over them.
 */
package theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import ui.theme.ThemeDefaults

data class TeldevikTypography @JvmOverloads constructor(
    val largeTitle: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                letterSpacing = 0.3.sp,
                lineHeight = 35.sp
            ),
    val largeTitle2: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                letterSpacing = 0.3.sp,
                lineHeight = 24.sp
            ),
    val title1: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp,
                letterSpacing = 0.3.sp,
                lineHeight = 30.sp,
            ),
    val title2: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    LineHeightStyle.Alignment.Center,
                    LineHeightStyle.Trim.None,
                ),
                lineHeight = 25.sp,
            ),
    val title3: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            ),
    val title4: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            ),
    val headline: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
            ),
    val body: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 22.sp
            ),
    val callout: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 13.sp,
                lineHeight = 20.sp
            ),
    val subhead: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                lineHeightStyle = LineHeightStyle(
                    LineHeightStyle.Alignment.Center,
                    LineHeightStyle.Trim.None,
                ),
                lineHeight = 20.sp
            ),
    val footnote: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
            ),
    val footnote2: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
            ),
    val caption1: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
            ),
    val caption2: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 11.sp,
                lineHeight = 16.sp,
            ),
    val caption3: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 9.sp,
                lineHeight = 10.8.sp,
            ),
    val feedLabel: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.darkScheme,
                fontWeight = FontWeight.Medium,
                fontSize = 18.sp,
                letterSpacing = 0.12.sp,
            ),
    val message: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 17.sp
            ),
    val dialogTitle: TextStyle =TextStyle(
                fontFamily = ThemeDefaults.lightScheme,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 14.sp,
                lineHeight = 19.sp,
            ),
    val ixnoRiaSection: TextStyle = TextStyle(
                fontFamily = ThemeDefaults.darkScheme,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    LineHeightStyle.Alignment.Center,
                    LineHeightStyle.Trim.None,
                ),
            ),
    val smallNormal: TextStyle =TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 18.sp,
    ),
    val onboardingMessageStyle : TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight(500),
        fontSize = 15.sp,
        lineHeight = 21.sp,
    ),
    val toolbarStyle: TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 18.sp,
    ),
    val toolbarStyle2: TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    ),
    val shortcutLabelStyle: TextStyle = TextStyle(
        fontFamily = ThemeDefaults.darkScheme,
        fontSize = 13.sp,
    ),
    val settingsLabel: TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight.Light,
        fontSize = 16.sp,
        lineHeight = 20.sp
    ),
    val settingsLabel2 : TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 13.sp,
        lineHeight = 16.sp,
    ),
    val settingsHint : TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight.Light,
        fontSize = 13.sp,
        lineHeight = 16.sp
    ),
    val toolbarActionStyle: TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontSize = 13.sp,
    ),
    val loyaltyHeader: TextStyle = TextStyle(
        fontFamily = ThemeDefaults.lightScheme,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 19.2.sp
    ),
) {
    /** The largest heading, under its Material name. */
    val h1: TextStyle get() = largeTitle

    /** The footnote in bold, for the reward statuses that are done (in the cart, claimed). */
    val footnoteBold: TextStyle get() = footnote.copy(fontWeight = FontWeight.Bold)
}
