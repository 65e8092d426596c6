/*
 * Offers a single stateless GiftStep instance, shared via INSTANCE.
 */
package app.navigation2;

public final class EmptyStepA implements GiftStep {
  public static final EmptyStepA INSTANCE = new EmptyStepA();

  private EmptyStepA() {
  }
}
