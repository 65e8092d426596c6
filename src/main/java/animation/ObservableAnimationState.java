/*
 * Abstract animation state with a nested empty Key type and no members of its own.
 */
package animation;

public abstract class ObservableAnimationState extends AnimationStateBase {
    protected ObservableAnimationState() {
        super(null);
    }

    public static abstract class Key {
    }
}
