/*
 * Reads the current theme colors, shapes and typography from Compose composition locals through
 * one shared instance. Each getter must run during composition with the active Composer. It wraps
 * composer.consume in an optional trace section, and $changed only goes to the tracer.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.TeldevikTypography;

public final
class ThemeAccessor {
  
  public static final int $stable = 0;
  
  public static final ThemeAccessor INSTANCE = new ThemeAccessor();
  
  public
  AppColorScheme getColors(Composer composer, int $changed) {
    AppColorScheme colors;
    // The start event is emitted only while a trace is being recorded, and the same check before
    // traceEventEnd keeps the start/end pair balanced.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1702851249, $changed, -1, "com.example.app.common.compose.AppTheme.<get-colors> (AppTheme.kt:11)");
    }
    // consume returns the value from the nearest enclosing provider of this local, or the local's
    // default if there is none. The cast assumes that local holds an AppColorScheme.
    colors = (AppColorScheme) composer.consume(AppTheme.getLocalColors());
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return colors;
  }
  
  public
  TeldevikShapes getShapes(Composer composer, int $changed) {
    TeldevikShapes shapes;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1707358515, $changed, -1, "com.example.app.common.compose.AppTheme.<get-shapes> (AppTheme.kt:17)");
    }
    shapes = (TeldevikShapes) composer.consume(LocalColors.getLocalShapes());
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return shapes;
  }
  
  public
  TeldevikTypography getTypography(Composer composer, int $changed) {
    TeldevikTypography typography;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1318891248, $changed, -1, "com.example.app.common.compose.AppTheme.<get-typography> (AppTheme.kt:14)");
    }
    typography = (TeldevikTypography) composer.consume(ThemeDefaults.getTypographyLocal());
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return typography;
  }
  
  private ThemeAccessor() {
  }
}
