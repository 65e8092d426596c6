/*
 * ValidationState marker held only in INSTANCE, so equality checks can use ==.
 */
package validation;

public final class SubmittedState implements ValidationState {
    public static final SubmittedState INSTANCE = new SubmittedState();

    private SubmittedState() {}
}
