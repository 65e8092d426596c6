/*
 * Singleton Transition built by passing null to the parent constructor; INSTANCE is its only
 * value.
 */
package app.transitions;

public final class DefaultTransition extends Transition {

   public static final DefaultTransition INSTANCE = new DefaultTransition();

   private DefaultTransition() {
      super(null);
   }

}
