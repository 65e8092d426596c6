/*
 * Supplies one stateless, shared GiftSelector, exposed as INSTANCE.
 */
package app.navigation2;

public final class EmptySelector implements GiftSelector {
  public static final EmptySelector INSTANCE = new EmptySelector();

  private EmptySelector() {
  }
}
