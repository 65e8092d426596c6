package app.featureflag;

/**
 * Filtering of keyed values.
 */
public interface KeyFilter {

    /**
     * Whether the filter accepts the keyed value.
     */
    boolean matches(Keyed key);

    boolean rejects(Keyed key);
}
