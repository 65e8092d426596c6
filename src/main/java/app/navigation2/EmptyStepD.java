/*
 * Holds one shared GiftStep without state, accessed through INSTANCE.
 */
package app.navigation2;

public final class EmptyStepD implements GiftStep {
  public static final EmptyStepD INSTANCE = new EmptyStepD();

  private EmptyStepD() {
  }
}
