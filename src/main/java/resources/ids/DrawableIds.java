/*
 * Exposes one fixed int, resId, which Java inlines as a compile-time constant.
 */
package resources.ids;

public abstract class DrawableIds {
    public static final int resId = 2131231067;
}
