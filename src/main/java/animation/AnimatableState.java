/*
 * Holds an animation's current value and velocity in two separate mutable state holders, both
 * seeded from the same constructor argument. The getters and setters read and write those holders
 * directly, while observer registration and stop have empty bodies.
 */
package animation;

import runtime.MutableState;
import runtime.RememberKt;

public final class AnimatableState extends AnimationStateBase {
   private final MutableState valueState;
   private final MutableState velocityState;
   public static final int $stable = 0;

   public AnimatableState(Object initialValue) {
      super(null);
      // Velocity starts out as the initial value itself, not a zero vector, because both holders
      // are created from the same argument.
      MutableState state = RememberKt.mutableStateOf$default(initialValue, null, 2, null);
      this.valueState = state;
      state = RememberKt.mutableStateOf$default(initialValue, null, 2, null);
      this.velocityState = state;
   }

   @Override
   public void addObserver(AnimationObserver observer) {
   }

   @Override
   public Object getValue() {
      return this.valueState.getValue();
   }


   @Override
   public Object getVelocity() {
      return this.velocityState.getValue();
   }

   @Override
   public void setValue(Object p) {
      this.valueState.setValue(p);
   }

   public void setVelocity(Object p) {
      this.velocityState.setValue(p);
   }

   @Override
   public void stop() {
   }
}
