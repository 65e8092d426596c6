package app.functional;

/**
 * One-argument mapping from R to T.
 */
public interface Transform<R, T> {

    /**
     * Determines the result of a transformation applied
     * to the given parameter.
     * 
     * @param  r  the parameter to transform.
     * 
     * @return  the transformed parameter.
     */
    T apply(
            final R r);
}
