package app.shared;

/**
 * Build constants of the app, as the Android build would generate them (the Maven build
 * generates none).
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.elteren.teldevik";
  public static final String VERSION_NAME = "1.0.0";

  private BuildConfig() {
  }
}
