/*
 * Exposes one shared, stateless GiftStep through the INSTANCE field.
 */
package app.navigation2;

public final class EmptyStepB implements GiftStep {
  public static final EmptyStepB INSTANCE = new EmptyStepB();

  private EmptyStepB() {
  }
}
