/*
 * Float animation spec that gives value, velocity and duration from start, target and initial
 * velocity.
 */
package animation;

public interface FloatSpec extends AnimationSpecBase {
    float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    /**
     * End velocity is the velocity sampled at the full duration, so it depends on getDurationNanos
     * and getVelocityFromNanos agreeing.
     */
    default float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        return this.getVelocityFromNanos(this.getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    @Override
    default VectorizedAnimationSpec toVectorizedSpec(TypeConverter converter) {
        // The converter is ignored; the spec wraps itself unchanged.
        return new VectorizedAnimationSpec(this);
    }
}
