package util.exceptions;

/** Best-effort addSuppressed via reflection. */
public abstract class SuppressedExceptions {

  /**
   * Any reflection failure, including one thrown by addSuppressed itself, is swallowed, so the
   * primary throwable is returned to callers unchanged.
   */
  public static void addSuppressedSafely(Throwable primary, Throwable suppressed) {
    try {
      Class<?>[] types = new Class<?>[] {Throwable.class};

      Throwable.class.getDeclaredMethod("addSuppressed", types).invoke(primary, suppressed);
    } catch (Exception ignore) {
      // Ignore reflection failures - suppression is best-effort
    }
  }
}
