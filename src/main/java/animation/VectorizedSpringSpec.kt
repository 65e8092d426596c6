/*
 * Applies a one-dimensional FloatDecay to each component of an animation vector on its own. Each
 * query lazily creates its own output vector from the first initialValue it sees. After that it
 * refills and returns that same instance on every later call, so a returned vector is overwritten
 * by the next call of the same method.
 */
package animation

import kotlin.math.max

internal class VectorizedSpringSpec<V : AnimationVector>(
    private val spring: FloatDecay,
) : VectorizedSpecProvider<V> {

    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var targetVector: V

    /**
     * Read once at construction from the decay and returned unchanged by getThreshold.
     */
    private val threshold: Float = spring.getAbsVelocityThreshold()

    override fun getThreshold(): Float = threshold

    /**
     * The duration is the longest of the per-component durations; for example, components needing
     * 300 ms and 500 ms give 500 ms.
     */
    override fun getDurationNanos(initialValue: V, targetValue: V): Long {
        // velocityVector is created here only to learn the component count; its contents are not
        // read.
        if (!::velocityVector.isInitialized) velocityVector = initialValue.newInstance()
        var durationNanos = 0L
        for (i in 0 until velocityVector.size) {
            durationNanos = max(durationNanos, spring.getDurationNanos(
                initialValue[i],
                targetValue[i]
            ))
        }
        return durationNanos
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V
    ): V {
        if (!::velocityVector.isInitialized) velocityVector = initialValue.newInstance()
        for (i in 0 until velocityVector.size) {
            velocityVector[i] = spring.getVelocityFromNanos(
                playTimeNanos,
                initialValue[i],
                initialVelocity[i]
            )
        }
        return velocityVector
    }

    override fun getTargetValue(initialValue: V, initialVelocity: V): V {
        if (!::targetVector.isInitialized) targetVector = initialValue.newInstance()
        for (i in 0 until targetVector.size) {
            targetVector[i] = spring.getTargetValue(initialValue[i], initialVelocity[i])
        }
        return targetVector
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, initialVelocity: V): V {
        if (!::valueVector.isInitialized) valueVector = initialValue.newInstance()
        for (i in 0 until valueVector.size) {
            valueVector[i] = spring.getValueFromNanos(
                playTimeNanos,
                initialValue[i],
                initialVelocity[i]
            )
        }
        return valueVector
    }
}
