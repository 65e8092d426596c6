/*
 * Empty marker interface that groups easing-based spec descriptions under AnimationSpecBase.
 */
package animation;

public interface SpecBaseWithEasing extends AnimationSpecBase {
}
