/*
 * Maps a time fraction to an eased fraction; TweenSpec applies it before interpolating.
 */
package animation;

public interface FloatEasing {
    float transform(float fraction);
}
