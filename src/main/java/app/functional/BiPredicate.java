package app.functional;

/** Evaluates a condition between two typed values. */
public interface BiPredicate<A, B> {
    /**
     * True when the pair meets the condition.
     */
    boolean test(
            final A a,
            final B b);
}
