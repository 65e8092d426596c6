/*
 * Interpolates a float from start to target over a fixed duration that begins after a fixed delay,
 * shaping progress with an easing curve. Play time is shifted by the delay and clamped before use.
 * Velocity is estimated as a backward difference of two value samples 1 ms apart.
 */
package animation;

import kotlin.ranges.RangesKt;

public final class TweenSpec implements FloatSpec {
    private final int durationMillis;
    private final int delayMillis;
    private final long durationNanos;
    private final long delayNanos;
    private final FloatEasing easing;

    public TweenSpec(int durationMillis, int delayMillis, FloatEasing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
        // Milliseconds are converted to nanoseconds once, so each query compares against long ns
        // values without repeated multiplication.
        this.durationNanos = (long) this.durationMillis * 1000000L;
        this.delayNanos = (long) this.delayMillis * 1000000L;
    }

    private final long clampPlayTime(long playTime) {
        return RangesKt.n(playTime - this.delayNanos, 0L, this.durationNanos);
    }

    @Override
    public float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        playTimeNanos = this.clampPlayTime(playTimeNanos);
        if (playTimeNanos < 0L) {
            return 0.0F;
        } else if (playTimeNanos == 0L) {
            // At zero elapsed time there is no earlier sample, so the caller's initial velocity is
            // returned instead of a difference.
            return initialVelocity;
        } else {
            // The backward difference over 1 ms, times 1000, gives units per second. Example:
            // linear easing from 0 to 100 over 1000 ms yields 50 and 49.9 at 500 ms, so the
            // velocity is 100.
            float v0 = this.getValueFromNanos(playTimeNanos - 1000000L, initialValue, targetValue, initialVelocity);
            return (this.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity) - v0) * (float) 1000;
        }
    }

    @Override
    public long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        // Total time includes the delay: 100 ms of delay plus 300 ms of duration gives 400,000,000
        // ns.
        return (long) (this.delayMillis + this.durationMillis) * 1000000L;
    }

    @Override
    public float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        playTimeNanos = this.clampPlayTime(playTimeNanos);
        float fraction;
        FloatEasing easing = this.easing;
        // A zero duration jumps straight to the end fraction, which also avoids dividing by zero.
        if (this.durationMillis == 0) {
            fraction = 1.0F;
        } else {
            // Example: 250 ms elapsed out of 1000 ms gives a fraction of 0.25.
            fraction = (float) playTimeNanos / (float) this.durationNanos;
        }

        // The fraction is held within [0, 1] before easing, so the easing never sees out-of-range
        // input.
        if (fraction < 0.0F) {
            fraction = 0.0F;
        }

        if (fraction > 1.0F) {
            fraction = 1.0F;
        }

        fraction = easing.transform(fraction);
        return FloatMathKt.lerp(initialValue, targetValue, fraction);
    }
}
