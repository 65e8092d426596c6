package app.math;

/**
 * Example: growByFactor(200.0, 0.25) gives 200 + 50 = 250.0; a negative factor shrinks val.
 */
public abstract class MathUtil {

    /**
     * Returns val increased by factor times val, that is val * (1 + factor).
     */
    public static final double growByFactor(double val, double factor) {
        return val + (factor * val);
    }

}
