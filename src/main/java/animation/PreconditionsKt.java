/*
 * Throwing helpers that callers invoke only after their own check fails: IllegalArgumentException
 * from require, IllegalStateException from check.
 */
package animation;

public abstract class PreconditionsKt {
   public static final void require(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void check(String message) {
      throw new IllegalStateException(message);
   }

}
