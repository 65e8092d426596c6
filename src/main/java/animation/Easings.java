/*
 * Shared easing curves: one identity curve and three CubicBezierEasing instances. All are created
 * once when the class loads and handed out through getters.
 */
package animation;

public abstract class Easings {
    private static final FloatEasing fastOutSlowIn;
    private static final FloatEasing linearOutSlowIn;
    private static final FloatEasing fastOutLinearIn;
    /**
     * Linear passes the fraction through untouched, so 0.3 maps to 0.3.
     */
    private static final FloatEasing linear = (v) -> identity(v);

    private static float identity(float value) {
        return value;
    }

    public static final FloatEasing getFastOutLinearIn() {
        return fastOutLinearIn;
    }

    public static final FloatEasing getFastOutSlowIn() {
        return fastOutSlowIn;
    }

    public static final FloatEasing getLinear() {
        return linear;
    }

    public static final FloatEasing getLinearOutSlowIn() {
        return linearOutSlowIn;
    }

    static {
        fastOutSlowIn = new CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F);
        linearOutSlowIn = new CubicBezierEasing(0.0F, 0.0F, 0.2F, 1.0F);
        fastOutLinearIn = new CubicBezierEasing(0.4F, 0.0F, 1.0F, 1.0F);
    }
}
