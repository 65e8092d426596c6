/*
 * Holds the Compose colour scheme and the composition locals that carry colours, typography and
 * shapes down to composables, plus many accessor names that resolve to those few locals. A theme
 * composable provides an AppColorScheme through LocalAppColors and shapes through
 * LocalColors.shapesLocal. Screens then read AppTheme.colors, AppTheme.shapes or a named helper
 * that maps a screen role onto one scheme field. The helpers are @ReadOnlyComposable and must run
 * during composition. Because the scheme's fields are snapshot state, recolouring one instance
 * with updateColorsFrom reaches every reader without providing a new object.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import theme.TeldevikTypography

/** Type of [ThemeDefaults.typographyLocal], named as the screens of other versions name it. */
typealias Typography = TeldevikTypography

/**
 * Colours of the Compose screens. Each colour is snapshot state, so [TeldevikTheme] can keep one
 * instance and refresh it with [updateColorsFrom] while readers recompose.
 */
class AppColorScheme(
    primary: Color = Color(0xFF0B5CAD),
    onPrimary: Color = Color(0xFFFFFFFF),
    secondary: Color = Color(0xFF00897B),
    onSecondary: Color = Color(0xFFFFFFFF),
    accent: Color = Color(0xFFF28C00),
    background: Color = Color(0xFFFFFFFF),
    surface: Color = Color(0xFFFFFFFF),
    surfaceVariant: Color = Color(0xFFF2F4F7),
    surfaceContainer: Color = Color(0xFFF5F5F5),
    onSurface: Color = Color(0xFF1F1F1F),
    onSurfaceVariant: Color = Color(0xFF5F6368),
    text: Color = Color(0xFF1F1F1F),
    textPrimary: Color = Color(0xFF1F1F1F),
    primaryText: Color = Color(0xFF1F1F1F),
    textSecondary: Color = Color(0xFF6B6B6B),
    secondaryText: Color = Color(0xFF6B6B6B),
    textPlaceholder: Color = Color(0xFF9E9E9E),
    textAccent: Color = Color(0xFF0B5CAD),
    hint: Color = Color(0xFF9E9E9E),
    primaryContent: Color = Color(0xFFFFFFFF),
    contentColor: Color = Color(0xFF1F1F1F),
    icon: Color = Color(0xFF5F6368),
    iconTint: Color = Color(0xFF5F6368),
    inactive: Color = Color(0xFFBDBDBD),
    divider: Color = Color(0xFFE0E0E0),
    border: Color = Color(0xFFC8C8C8),
    outline: Color = Color(0xFFC8C8C8),
    focusedBorder: Color = Color(0xFF0B5CAD),
    unfocusedBorder: Color = Color(0xFFC8C8C8),
    containerColor: Color = Color(0xFFF5F5F5),
    cardContainer: Color = Color(0xFFFFFFFF),
    buttonContainer: Color = Color(0xFF0B5CAD),
    buttonText: Color = Color(0xFFFFFFFF),
    linkColor: Color = Color(0xFF0B5CAD),
    highlight: Color = Color(0xFFBF360C),
    error: Color = Color(0xFFD32F2F),
    success: Color = Color(0xFF2E7D32),
    loader: Color = Color(0xFF0B5CAD),
    progress: Color = Color(0xFF0B5CAD),
    scrim: Color = Color(0x80000000),
    overlay: Color = Color(0x66000000),
    disabled: Color = Color(0xFFBDBDBD),
    badge: Color = Color(0xFFD32F2F),
    onBadge: Color = Color(0xFFFFFFFF)
) {
    // Each parameter only seeds a mutableStateOf; the class keeps the state, not the parameter. A
    // read during composition records just this colour, so assigning primary later recomposes only
    // the readers of primary, and assigning an equal value changes nothing because the default
    // policy compares by equality.
    var primary by mutableStateOf(primary)
    var onPrimary by mutableStateOf(onPrimary)
    var secondary by mutableStateOf(secondary)
    var onSecondary by mutableStateOf(onSecondary)
    var accent by mutableStateOf(accent)
    var background by mutableStateOf(background)
    var surface by mutableStateOf(surface)
    var surfaceVariant by mutableStateOf(surfaceVariant)
    var surfaceContainer by mutableStateOf(surfaceContainer)
    var onSurface by mutableStateOf(onSurface)
    var onSurfaceVariant by mutableStateOf(onSurfaceVariant)
    var text by mutableStateOf(text)
    var textPrimary by mutableStateOf(textPrimary)
    // A separate state from textPrimary, equal to it only by default. AppTheme.primaryText reads
    // this field, while primaryFont, titleColor, primaryText() and most other text helpers read
    // textPrimary, so setting just one of the two makes those helpers disagree.
    var primaryText by mutableStateOf(primaryText)
    var textSecondary by mutableStateOf(textSecondary)
    // Separate from textSecondary: AppTheme.secondaryText and secondaryText() both read
    // textSecondary instead, so a new value here reaches screens only where they read
    // colors.secondaryText directly.
    var secondaryText by mutableStateOf(secondaryText)
    var textPlaceholder by mutableStateOf(textPlaceholder)
    var textAccent by mutableStateOf(textAccent)
    var hint by mutableStateOf(hint)
    var primaryContent by mutableStateOf(primaryContent)
    var contentColor by mutableStateOf(contentColor)
    var icon by mutableStateOf(icon)
    var iconTint by mutableStateOf(iconTint)
    var inactive by mutableStateOf(inactive)
    var divider by mutableStateOf(divider)
    var border by mutableStateOf(border)
    var outline by mutableStateOf(outline)
    var focusedBorder by mutableStateOf(focusedBorder)
    var unfocusedBorder by mutableStateOf(unfocusedBorder)
    var containerColor by mutableStateOf(containerColor)
    var cardContainer by mutableStateOf(cardContainer)
    var buttonContainer by mutableStateOf(buttonContainer)
    var buttonText by mutableStateOf(buttonText)
    var linkColor by mutableStateOf(linkColor)
    var highlight by mutableStateOf(highlight)
    var error by mutableStateOf(error)
    var success by mutableStateOf(success)
    var loader by mutableStateOf(loader)
    var progress by mutableStateOf(progress)
    var scrim by mutableStateOf(scrim)
    var overlay by mutableStateOf(overlay)
    var disabled by mutableStateOf(disabled)
    var badge by mutableStateOf(badge)
    var onBadge by mutableStateOf(onBadge)

    // Builds a new instance from the current values; its constructor wraps them in fresh state
    // objects, so later writes to either scheme never show in the other. For example, after b =
    // a.copy(), setting b.primary leaves a.primary as it was. Called during composition, it reads
    // every field and so subscribes to all of them.
    fun copy(): AppColorScheme = AppColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        secondary = secondary,
        onSecondary = onSecondary,
        accent = accent,
        background = background,
        surface = surface,
        surfaceVariant = surfaceVariant,
        surfaceContainer = surfaceContainer,
        onSurface = onSurface,
        onSurfaceVariant = onSurfaceVariant,
        text = text,
        textPrimary = textPrimary,
        primaryText = primaryText,
        textSecondary = textSecondary,
        secondaryText = secondaryText,
        textPlaceholder = textPlaceholder,
        textAccent = textAccent,
        hint = hint,
        primaryContent = primaryContent,
        contentColor = contentColor,
        icon = icon,
        iconTint = iconTint,
        inactive = inactive,
        divider = divider,
        border = border,
        outline = outline,
        focusedBorder = focusedBorder,
        unfocusedBorder = unfocusedBorder,
        containerColor = containerColor,
        cardContainer = cardContainer,
        buttonContainer = buttonContainer,
        buttonText = buttonText,
        linkColor = linkColor,
        highlight = highlight,
        error = error,
        success = success,
        loader = loader,
        progress = progress,
        scrim = scrim,
        overlay = overlay,
        disabled = disabled,
        badge = badge,
        onBadge = onBadge
    )

    // Writes each field of other into this instance's existing state instead of replacing the
    // object, so composables already holding this scheme recompose only for the colours that
    // changed. A field added to the class must also be added here and to copy, or it keeps its old
    // value through updates and copies reset it to its default.
    fun updateColorsFrom(other: AppColorScheme) {
        primary = other.primary
        onPrimary = other.onPrimary
        secondary = other.secondary
        onSecondary = other.onSecondary
        accent = other.accent
        background = other.background
        surface = other.surface
        surfaceVariant = other.surfaceVariant
        surfaceContainer = other.surfaceContainer
        onSurface = other.onSurface
        onSurfaceVariant = other.onSurfaceVariant
        text = other.text
        textPrimary = other.textPrimary
        primaryText = other.primaryText
        textSecondary = other.textSecondary
        secondaryText = other.secondaryText
        textPlaceholder = other.textPlaceholder
        textAccent = other.textAccent
        hint = other.hint
        primaryContent = other.primaryContent
        contentColor = other.contentColor
        icon = other.icon
        iconTint = other.iconTint
        inactive = other.inactive
        divider = other.divider
        border = other.border
        outline = other.outline
        focusedBorder = other.focusedBorder
        unfocusedBorder = other.unfocusedBorder
        containerColor = other.containerColor
        cardContainer = other.cardContainer
        buttonContainer = other.buttonContainer
        buttonText = other.buttonText
        linkColor = other.linkColor
        highlight = other.highlight
        error = other.error
        success = other.success
        loader = other.loader
        progress = other.progress
        scrim = other.scrim
        overlay = other.overlay
        disabled = other.disabled
        badge = other.badge
        onBadge = other.onBadge
    }

    fun accent(): Color = accent
    fun overlayColor(): Color = overlay
    fun buttonBackground(): Color = buttonContainer

    // Inline message palette: tinted backgrounds with a solid border and text of the same hue.
    fun errorBackground(): Color = error.copy(alpha = 0.08f)
    fun errorBorder(): Color = error
    fun errorText(): Color = error
    // copy(alpha = 0.08f) keeps the colour's hue and replaces its alpha, whatever alpha the source
    // had, so the background is primary at 8 % opacity over what lies behind; errorBackground does
    // the same with error.
    fun infoBackground(): Color = primary.copy(alpha = 0.08f)
    fun infoBorder(): Color = primary
    // Unlike the border and background, which follow primary, the info text takes textPrimary, so
    // it matches body text rather than the box's tint.
    fun infoText(): Color = textPrimary
}

/** The colour scheme provided by [TeldevikTheme]. */
val LocalAppColors: ProvidableCompositionLocal<AppColorScheme> = compositionLocalOf { AppColorScheme() }

/** The typography provided by [TeldevikTheme]; the same local as [ThemeDefaults.typographyLocal]. */
val LocalAppTypography: ProvidableCompositionLocal<TeldevikTypography> = ThemeDefaults.typographyLocal

/** Same local as [LocalAppTypography]. */
val LocalTypography: ProvidableCompositionLocal<TeldevikTypography> = ThemeDefaults.typographyLocal

/** Holds the shapes local of [TeldevikTheme]; [current] reads it. */
object LocalColors {
    /**
     * JvmName is needed because the default getter name, getShapesLocal, would clash on the JVM
     * with the function of that name below. staticCompositionLocalOf does not track reads, so
     * providing a different shapes object recomposes the whole provided subtree; with no provider,
     * reads get a default TeldevikShapes().
     */
    @get:JvmName("shapesLocalValue")
    val shapesLocal: ProvidableCompositionLocal<TeldevikShapes> = staticCompositionLocalOf { TeldevikShapes() }

    @JvmStatic
    fun getShapesLocal(): ProvidableCompositionLocal<TeldevikShapes> = shapesLocal

    @JvmStatic
    fun getLocalShapes(): ProvidableCompositionLocal<TeldevikShapes> = shapesLocal

    /**
     * Current shapes from the nearest provider; ReadOnlyComposable marks that the getter only
     * reads composition state and adds nothing to the composition.
     */
    val current: TeldevikShapes
        @Composable @ReadOnlyComposable get() = shapesLocal.current
}

/** The shapes provided by [TeldevikTheme]; the same local as [LocalColors.shapesLocal]. */
val LocalAppShapes: ProvidableCompositionLocal<TeldevikShapes> get() = LocalColors.shapesLocal

/** Shapes local under the name the badge uses. */
object AppShapeTheme {
    fun localShapes(): ProvidableCompositionLocal<TeldevikShapes> = LocalColors.shapesLocal
}

/** Entry point of the design system: the provided colours and shapes, and named colours. */
object AppTheme {
    /**
     * This getter and every colours-local accessor below, through colorSchemeLocal and
     * localExtendedColors, return the one LocalAppColors object, so a scheme provided through any
     * of these names is read through all of them.
     */
    @JvmStatic
    fun getLocalColors(): ProvidableCompositionLocal<AppColorScheme> = LocalAppColors

    @JvmStatic
    fun getColorSchemeLocal(): ProvidableCompositionLocal<AppColorScheme> = LocalAppColors

    @JvmStatic
    fun getLocalColorScheme(): ProvidableCompositionLocal<AppColorScheme> = LocalAppColors

    @JvmStatic
    fun getColorsLocal(): ProvidableCompositionLocal<AppColorScheme> = LocalAppColors

    fun localColorScheme(): ProvidableCompositionLocal<AppColorScheme> = LocalAppColors

    /**
     * JvmName avoids a JVM clash between this property's default getter, getColorsLocal, and the
     * getColorsLocal function above; the next property does the same against getColorSchemeLocal.
     */
    @get:JvmName("colorsLocalValue")
    val colorsLocal: ProvidableCompositionLocal<AppColorScheme> get() = LocalAppColors

    @get:JvmName("colorSchemeLocalValue")
    val colorSchemeLocal: ProvidableCompositionLocal<AppColorScheme> get() = LocalAppColors

    /**
     * Current scheme from the nearest provider of LocalAppColors, or a default AppColorScheme()
     * when none is provided. As compositionLocalOf tracks reads, providing a new instance
     * recomposes only the places that read this property.
     */
    val colors: AppColorScheme
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val shapes: TeldevikShapes
        @Composable @ReadOnlyComposable get() = LocalColors.shapesLocal.current

    val textPrimary: Color @Composable @ReadOnlyComposable get() = colors.textPrimary
    /**
     * Reads the scheme's primaryText field, whereas the primaryText() function further down reads
     * textPrimary; the two give different colours when those fields differ.
     */
    val primaryText: Color @Composable @ReadOnlyComposable get() = colors.primaryText
    val textSecondary: Color @Composable @ReadOnlyComposable get() = colors.textSecondary
    val secondaryTextColor: Color @Composable @ReadOnlyComposable get() = colors.textSecondary
    val textFieldColor: Color @Composable @ReadOnlyComposable get() = colors.textPrimary
    val errorColor: Color @Composable @ReadOnlyComposable get() = colors.error
    val normalColor: Color @Composable @ReadOnlyComposable get() = colors.border

    // Named colours as the screens read them, each a role of the provided scheme.
    val bannerBackground: Color @Composable @ReadOnlyComposable get() = colors.accent.copy(alpha = 0.12f)
    val secondaryText: Color @Composable @ReadOnlyComposable get() = colors.textSecondary
    val highlight: Color @Composable @ReadOnlyComposable get() = colors.highlight
    val border: Color @Composable @ReadOnlyComposable get() = colors.border
    /**
     * bannerBackground above is this accent with its alpha replaced by 0.12, so the banner keeps
     * the accent's hue at 12 % opacity and follows any change to accent.
     */
    val accent: Color @Composable @ReadOnlyComposable get() = colors.accent
    /**
     * Follows the scheme's primary, as topBarColor() and topBarBackground() do; the fixed
     * TopBarBackground in package theme reads PrimaryColor and does not follow the scheme.
     */
    val topBar: Color @Composable @ReadOnlyComposable get() = colors.primary
    val tertiaryText: Color @Composable @ReadOnlyComposable get() = colors.hint
    val tertiaryFont: Color @Composable @ReadOnlyComposable get() = colors.hint
    val primaryFont: Color @Composable @ReadOnlyComposable get() = colors.textPrimary
    val secondaryFont: Color @Composable @ReadOnlyComposable get() = colors.textSecondary
    val shortcutText: Color @Composable @ReadOnlyComposable get() = colors.textPrimary
    val shortcutBackground: Color @Composable @ReadOnlyComposable get() = colors.surfaceVariant
    val selectedBorder: Color @Composable @ReadOnlyComposable get() = colors.primary
    val screenBackground: Color @Composable @ReadOnlyComposable get() = colors.background
    val dividerColor: Color @Composable @ReadOnlyComposable get() = colors.divider

    /**
     * The functions below map screen roles onto the same scheme fields as the properties above.
     * Many roles share a field, so titleColor, getCardText, getHeaderTextColor and shortcutText
     * all change together with textPrimary.
     */
    @Composable @ReadOnlyComposable
    fun primaryTextColor(): Color = colors.textPrimary

    @Composable @ReadOnlyComposable
    fun labelContent(): Color = colors.textSecondary

    @Composable @ReadOnlyComposable
    fun getIconTint(): Color = colors.iconTint

    @Composable @ReadOnlyComposable
    fun getHighlightColor(): Color = colors.highlight

    @Composable @ReadOnlyComposable
    fun unselectedTabContentColor(): Color = colors.textSecondary

    @Composable @ReadOnlyComposable
    fun unselectedTabColor(): Color = colors.textSecondary

    @Composable @ReadOnlyComposable
    fun topBarColor(): Color = colors.primary

    @Composable @ReadOnlyComposable
    fun topBarBackground(): Color = colors.primary

    @Composable @ReadOnlyComposable
    fun titleColor(): Color = colors.textPrimary

    @Composable @ReadOnlyComposable
    fun subtitleColor(): Color = colors.textSecondary

    @Composable @ReadOnlyComposable
    fun selectedTabColor(): Color = colors.primary

    @Composable @ReadOnlyComposable
    fun secondaryTextColor(): Color = colors.textSecondary

    @Composable @ReadOnlyComposable
    fun secondaryText(): Color = colors.textSecondary

    /**
     * Reads textPrimary, unlike the primaryText property above, which reads the primaryText field;
     * call sites using the two forms can show different colours.
     */
    @Composable @ReadOnlyComposable
    fun primaryText(): Color = colors.textPrimary

    @Composable @ReadOnlyComposable
    fun primary(): Color = colors.primary

    @Composable @ReadOnlyComposable
    fun labelBackground(): Color = colors.surfaceVariant

    /**
     * Reads accent; the fixed IndicatorActiveColor in package theme takes PrimaryColor instead and
     * does not follow the scheme.
     */
    @Composable @ReadOnlyComposable
    fun indicatorColor(): Color = colors.accent

    @Composable @ReadOnlyComposable
    fun getHeaderTextColor(): Color = colors.textPrimary

    @Composable @ReadOnlyComposable
    fun getCardText(): Color = colors.textPrimary

    @Composable @ReadOnlyComposable
    fun getCardBackground(): Color = colors.cardContainer

    @Composable @ReadOnlyComposable
    fun divider(): Color = colors.divider

    @Composable @ReadOnlyComposable
    fun contentColor(): Color = colors.contentColor

    @Composable @ReadOnlyComposable
    fun buttonContainer(): Color = colors.buttonContainer

    @Composable @ReadOnlyComposable
    fun bodyColor(): Color = colors.text

    /**
     * Reads the scheme's badge, with onBadge below for content drawn on it; the fixed BadgeColor
     * in package theme reuses ErrorColor instead.
     */
    @Composable @ReadOnlyComposable
    fun badgeBackground(): Color = colors.badge

    /**
     * Returns the provided instance itself, not a copy, so assigning its fields changes colours
     * for every reader under that provider; copy() gives an independent scheme.
     */
    @Composable @ReadOnlyComposable
    fun getColorScheme(): AppColorScheme = colors

    /**
     * JvmName makes Java see this getter as localExtendedColorsValue.
     */
    @get:JvmName("localExtendedColorsValue")
    val localExtendedColors: ProvidableCompositionLocal<AppColorScheme> get() = LocalAppColors

    @Composable @ReadOnlyComposable
    fun accentColor(): Color = colors.accent

    @Composable @ReadOnlyComposable
    fun disabledButtonBackground(): Color = colors.disabled

    @Composable @ReadOnlyComposable
    fun badgeContentColor(): Color = colors.onBadge

    /** Stock label colour for a status starting with "P". */
    @Composable @ReadOnlyComposable
    fun getStatusPColor(): Color = colors.accent

    /** Stock label colour when offers exist. */
    @Composable @ReadOnlyComposable
    fun getOffersColor(): Color = colors.success

    /**
     * Third stock label colour, next to getStatusPColor and getOffersColor; it is textSecondary,
     * so it changes along with secondary text.
     */
    @Composable @ReadOnlyComposable
    fun getDefaultStatusColor(): Color = colors.textSecondary
}

/** Font family of the app's Compose text. */
val appFontFamily: FontFamily get() = ThemeDefaults.lightScheme

/**
 * Shortcuts that read LocalAppColors directly; they return the same colours as
 * AppTheme.colors.error and AppTheme.colors.success.
 */
@Composable @ReadOnlyComposable
fun errorColor(): Color = LocalAppColors.current.error

@Composable @ReadOnlyComposable
fun successColor(): Color = LocalAppColors.current.success
