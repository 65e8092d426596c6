/*
 * A tween described by duration, delay and easing. Value and velocity queries forward to a
 * VectorizedAnimationSpec that wraps a TweenSpec built from the same three settings.
 */
package animation;

public final class EasingSpec implements AnimationSpec {
    private final int durationMillis;
    private final int delayMillis;
    private final FloatEasing easing;
    private final VectorizedAnimationSpec vectorized;

    public EasingSpec(int durationMillis, int delayMillis, FloatEasing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
        // The wrapped tween is built once from the final fields. Its timing therefore always
        // matches what getDurationMillis and getDelayMillis report.
        this.vectorized = new VectorizedAnimationSpec(new TweenSpec(this.getDurationMillis(), this.getDelayMillis(), this.easing));
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Value is sampled at a nanosecond play time that includes the delay; the tween clamps it
        // internally.
        return this.vectorized.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public int getDelayMillis() {
        return this.delayMillis;
    }

    @Override
    public int getDurationMillis() {
        return this.durationMillis;
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return this.vectorized.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }
}
