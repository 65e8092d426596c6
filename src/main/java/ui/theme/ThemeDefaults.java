package ui.theme;

import text.FontResource;
import text.FontResources;
import text.FontSet;
import text.FontSets;
import text.TextSlant;
import text.TextWeight;

import runtime.LocalValue;
import runtime.LocalValues;

import res.FontIds;

public abstract class ThemeDefaults {
  
  /**
   * Light and dark schemes use the same weights and slants per size (light, regular italic,
   * medium) and differ only in their font ids.
   */
  private static final FontResource lightFontLarge =
    FontResources.of(FontIds.lightSchemeLight, TextWeight.Companion.light(), TextSlant.Companion.normal(), 0, 8, null);
  
  private static final FontResource lightFontMedium =
    FontResources.of(FontIds.lightSchemeRegular, TextWeight.Companion.regular(), TextSlant.Companion.italic(), 0, 8, null);
  
  private static final FontResource lightFontSmall =
    FontResources.of(FontIds.lightSchemeMedium, TextWeight.Companion.medium(), TextSlant.Companion.normal(), 0, 8, null);
  
  private static final FontSet lightScheme =
      FontSets.of(lightFontLarge, lightFontMedium, lightFontSmall);
  
  private static final FontResource darkFontLarge =
    FontResources.of(FontIds.darkSchemeLight, TextWeight.Companion.light(), TextSlant.Companion.normal(), 0, 8, null);
  
  private static final FontResource darkFontMedium =
    FontResources.of(FontIds.darkSchemeRegular, TextWeight.Companion.regular(), TextSlant.Companion.italic(), 0, 8, null);
  
  private static final FontResource darkFontSmall =
    FontResources.of(FontIds.darkSchemeMedium, TextWeight.Companion.medium(), TextSlant.Companion.normal(), 0, 8, null);
  
  private static final FontSet darkScheme =
    FontSets.of(darkFontLarge, darkFontMedium, darkFontSmall);
  
  /**
   * Static local, so the default Typography is built only when no provider supplies one, and
   * changing it recomposes the whole subtree rather than tracking readers.
   */
  private static final LocalValue typographyLocal =
    LocalValues.staticOf(ThemeDefaults::defaultTypography);
  
  public static final FontSet getDarkScheme() {
    return darkScheme; }
  public static final FontSet getLightScheme() {
    return lightScheme; }
  public static final LocalValue getTypographyLocal() {
    return typographyLocal; }
  
  private static Typography defaultTypography() {
    // Every argument is null, so each parameter takes its default; 536870911 sets the low 29 bits
    // of the mask to mark those defaults, and the trailing null fills the final marker parameter.
    return new Typography(null, null, null, null, null, null, null, null, null, null,
      null, null, null, null, null, null, null, null, null,
      null, null, null, null, null,
      null, null,null, null, null, 536870911, null);
  }
}
