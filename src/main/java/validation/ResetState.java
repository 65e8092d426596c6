/*
 * Fieldless ValidationState; its private constructor makes INSTANCE the sole value.
 */
package validation;

public final class ResetState implements ValidationState {
    public static final ResetState INSTANCE = new ResetState();

    private ResetState() {}
}
