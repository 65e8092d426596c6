package app.functional;

/** Evaluates a condition that is required to be true or false. */
public interface Condition<R> {
    /**
     * True when the value satisfies the condition.
     */
    boolean test(
            final R r);
}
