/*
 * Gives a lone stateless GiftStep, available only as INSTANCE.
 */
package app.navigation2;

public final class EmptyStepC implements GiftStep {
  public static final EmptyStepC INSTANCE = new EmptyStepC();

  private EmptyStepC() {
  }
}
