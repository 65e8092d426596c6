package animation

/**
 * Creates a [VectorSpecFactory] backed by an [ExponentialDecay] built from the given values.
 *
 * @param dampingRatio first parameter of the decay, 1f by default
 * @param stiffness second parameter of the decay, 0.1f by default
 */
fun spring(
    dampingRatio: Float = 1f,
    stiffness: Float = 0.1f
): VectorSpecFactory = ExponentialDecay(dampingRatio, stiffness).vectorize()

/**
 * Wraps the decay in DecaySpecFactory.
 */
internal fun FloatDecay.vectorize(): VectorSpecFactory = DecaySpecFactory(this)

/**
 * Returns the target value this spec reaches when starting from [startValue]
 * with [startVelocity].
 */
internal fun VectorizedAnimationSpec.evaluateFloat(
    startValue: Float,
    startVelocity: Float
): Float {
    // Wraps both floats as one-element vectors and reads back the target. The cast assumes the
    // Float converter produces AnimationVector1D.
    return (vectorizeWith(Float.vectorConverter).getTargetValue(
        vectorOf(startValue),
        vectorOf(startVelocity)
    ) as AnimationVector1D).value
}
