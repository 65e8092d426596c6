package ui.theme;

import runtime.ComposeHost;
import runtime.ComposeTracing;

public final
class ThemeAccessor {
  
  public static final int $stable = 0;
  
  public static final ThemeAccessor INSTANCE = new ThemeAccessor();
  
  public
  AppColorScheme getColors(ComposeHost composer, int $changed) {
    AppColorScheme colors;
    // Tracing is checked before and after the read, so start and end stay paired only when tracing
    // stays active for the whole call.
    if (ComposeTracing.isActive()) {
      ComposeTracing.start(-1702851249, $changed, -1, "com.example.app.common.compose.AppTheme.<get-colors> (AppTheme.kt:11)");
    }
    // The cast assumes the local holds an AppColorScheme; any other provided value throws
    // ClassCastException here.
    colors = (AppColorScheme) composer.read(AppTheme.getLocalColors());
    if (ComposeTracing.isActive()) {
      ComposeTracing.end();
    }
    return colors;
  }
  
  public
  AppShapes getShapes(ComposeHost composer, int $changed) {
    AppShapes shapes;
    if (ComposeTracing.isActive()) {
      ComposeTracing.start(-1707358515, $changed, -1, "com.example.app.common.compose.AppTheme.<get-shapes> (AppTheme.kt:17)");
    }
    // Shapes come from LocalColors.getLocalShapes(), not from AppTheme, unlike the colors.
    shapes = (AppShapes) composer.read(LocalColors.getLocalShapes());
    if (ComposeTracing.isActive()) {
      ComposeTracing.end();
    }
    return shapes;
  }
  
  public
  Typography getTypography(ComposeHost composer, int $changed) {
    Typography typography;
    if (ComposeTracing.isActive()) {
      ComposeTracing.start(-1318891248, $changed, -1, "com.example.app.common.compose.AppTheme.<get-typography> (AppTheme.kt:14)");
    }
    typography = (Typography) composer.read(ThemeDefaults.getTypographyLocal());
    if (ComposeTracing.isActive()) {
      ComposeTracing.end();
    }
    return typography;
  }
  
  /**
   * Private, so INSTANCE is the only instance.
   */
  private ThemeAccessor() {
  }
}
