/*
 * Builds the app's two font families and the composition local that supplies typography, all as
 * static values created once when the class loads. Each family groups three Open Sans resources by
 * weight and italic flag. The typography local falls back to a default-constructed
 * TeldevikTypography when nothing provides it. The static getters hand out these same instances.
 */
package ui.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import com.elteren.teldevik.R;

import theme.TeldevikTypography;

public abstract class ThemeDefaults {
  
  /**
   * Light and dark schemes use the same weights and slants per size (light, regular italic,
   * medium).
   */
  private static final Font lightFontLarge =
    ThemeFontsKt.themeFont(R.font.open_sans_light, FontWeight.Companion.getLight(), false);
  
  private static final Font lightFontMedium =
    ThemeFontsKt.themeFont(R.font.open_sans_italic, FontWeight.Companion.getNormal(), true);
  
  private static final Font lightFontSmall =
    ThemeFontsKt.themeFont(R.font.open_sans_medium, FontWeight.Companion.getMedium(), false);
  
  /**
   * Text in this family picks among the three fonts by its requested weight and italic style.
   */
  public static final FontFamily lightScheme =
      FontFamilyKt.FontFamily(lightFontLarge, lightFontMedium, lightFontSmall);
  
  /**
   * These three fonts repeat the light values exactly, so darkScheme and lightScheme render alike.
   */
  private static final Font darkFontLarge =
    ThemeFontsKt.themeFont(R.font.open_sans_light, FontWeight.Companion.getLight(), false);
  
  private static final Font darkFontMedium =
    ThemeFontsKt.themeFont(R.font.open_sans_italic, FontWeight.Companion.getNormal(), true);
  
  private static final Font darkFontSmall =
    ThemeFontsKt.themeFont(R.font.open_sans_medium, FontWeight.Companion.getMedium(), false);
  
  public static final FontFamily darkScheme =
    FontFamilyKt.FontFamily(darkFontLarge, darkFontMedium, darkFontSmall);
  
  /**
   * With a static local, the Compose runtime does not track reads, so changing the provided value
   * recomposes the whole subtree under its provider.
   */
  public static final ProvidableCompositionLocal<TeldevikTypography> typographyLocal =
    CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults::defaultTypography);
  
  public static final FontFamily getDarkScheme() {
    return darkScheme; }
  public static final FontFamily getLightScheme() {
    return lightScheme; }
  public static final ProvidableCompositionLocal<TeldevikTypography> getTypographyLocal() {
    return typographyLocal; }
  
  /**
   * Runs only when typographyLocal is read and no provider has supplied a value.
   */
  private static TeldevikTypography defaultTypography() {
    // Every parameter takes its default.
    return new TeldevikTypography();
  }
}
