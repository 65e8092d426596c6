/*
 * A finite spec over a lower and upper bound. It builds a VectorizedAnimationSpec once, from a
 * spec that VectorizedSpecFactory creates out of a threshold vector and the bounds. Every query,
 * including isInfinite, forwards to that wrapper, so this class adds no timing or value logic of
 * its own.
 */
package animation;

public final class FiniteFloatSpec implements FiniteAnimationSpec {
    private final float lowerBound;
    private final float upperBound;
    private final VectorizedAnimationSpec vectorized;

    /**
     * Kept private so the wrapped spec can only come from the factory path in the public
     * constructor.
     */
    private FiniteFloatSpec(float lowerBound, float upperBound, VectorizedSpec spec) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.vectorized = new VectorizedAnimationSpec(spec);
    }

    public FiniteFloatSpec(float lowerBound, float upperBound, AnimationVector threshold) {
        // The same bounds are passed both to the factory and to this class's own fields.
        this(lowerBound, upperBound, VectorizedSpecFactory.create(threshold, lowerBound, upperBound));
    }

    @Override
    public boolean isInfinite() {
        // The answer comes entirely from the wrapped spec, not from the bounds.
        return this.vectorized.isInfinite();
    }

    @Override
    public long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Duration depends on all three vectors, because the wrapped spec may compute it from
        // start, target and velocity.
        return this.vectorized.getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector getTargetValue(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // The settled target is reported by the wrapped spec and may differ from the requested
        // targetValue.
        return this.vectorized.getTargetValue(initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return this.vectorized.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return this.vectorized.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }
}
