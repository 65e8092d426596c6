/*
 * Holds one keyframe's vector value together with its easing and arc mode.
 */
package animation

data class VectorizedKeyframeSpecElementInfo<V : AnimationVector>(
    val vectorValue: V,
    val easing: FloatEasing,
    val arcMode: ArcMode
)
