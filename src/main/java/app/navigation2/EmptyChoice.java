/*
 * Provides a single shared GiftOption instance with no state, reached through INSTANCE.
 */
package app.navigation2;

public final class EmptyChoice implements GiftOption {
  public static final EmptyChoice INSTANCE = new EmptyChoice();

  private EmptyChoice() {
  }
}
