/*
 * Contract for easing-based spec descriptions that build a concrete AnimationSpec from a type
 * converter.
 */
package animation;

public interface AnimationSpecFactory extends SpecBaseWithEasing {
    AnimationSpec toVectorizedSpec(TypeConverter converter);
}
