package animation

/**
 * Repeats the wrapped animation forever, so the duration is always Long.MAX_VALUE.
 */
internal class VectorizedRepeatableSpec<V : AnimationVector>(
    private val animation: AnimationSpec<V>,
    private val repeatMode: RepeatMode,
    startOffsetMillis: Long
) : VectorizedFiniteAnimationSpec<V> {

    /**
     * StartOffset in nanos after which iteration starts.
     */
    private val startOffsetNanos = startOffsetMillis * NanosPerMilli

    /**
     * Total duration for each animation iteration. Note: [iterationDurationNanos] excludes
     * the [startOffsetNanos].
     */
    private val iterationDurationNanos: Long =
        (animation.delayMillis + animation.durationMillis) * NanosPerMilli

    override val isInfinite: Boolean
        get() = true

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return Long.MAX_VALUE
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // Maps the total play time to a time inside one iteration. After the first iteration, it
        // uses the velocity from the end of the first iteration.
        return animation.getValueFromNanos(
            getPlayTimeNanos(playTimeNanos),
            initialValue,
            targetValue,
            getIterationVelocity(
                playTimeNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animation.getVelocityFromNanos(
            getPlayTimeNanos(playTimeNanos),
            initialValue,
            targetValue,
            getIterationVelocity(
                playTimeNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        )
    }

    /**
     * Gets the animation's velocity based on the current iteration.
     *
     * This method returns initial velocity if its within the first iteration and returns the
     * velocity at the end of the first iteration for other iterations.
     */
    private fun getIterationVelocity(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ) = if (playTimeNanos + startOffsetNanos > iterationDurationNanos) {
        // Velocity, if we're beyond the first iteration.
        animation.getVelocityFromNanos(
            iterationDurationNanos - startOffsetNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    } else {
        // Simply initial velocity
        initialVelocity
    }

    /**
     * Calculate playtime based on the repeatMode, animation duration and total playtime
     */
    private fun getPlayTimeNanos(playTimeNanos: Long) = when {
        // Time before the start offset is used up clamps to the start of the iteration.
        playTimeNanos + startOffsetNanos <= 0 -> 0L
        // iterationDurationNanos must be positive, or this modulo and the division below throw.
        // For example, with an iteration of 1000ms, an offset of 200ms and a play time of 1900ms,
        // the result is 2100 % 1000 = 100ms.
        repeatMode == RepeatMode.Restart -> (playTimeNanos + startOffsetNanos) % iterationDurationNanos
        else -> {
            // For example, with an iteration of 1000ms, a total of 1300ms is in iteration 1, which
            // is odd and gives 2000 − 1300 = 700ms. A total of 2300ms is in iteration 2, which is
            // even and gives 300ms.
            val iteration = (playTimeNanos + startOffsetNanos) / iterationDurationNanos
            if (iteration % 2 != 0L) {
                // The iteration is an odd number, so we are flipping the playtime.
                iterationDurationNanos * (iteration + 1) - (playTimeNanos + startOffsetNanos)
            } else {
                // No flipping case
                (playTimeNanos + startOffsetNanos) - iteration * iterationDurationNanos
            }
        }
    }
}
