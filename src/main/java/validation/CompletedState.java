/*
 * Stateless ValidationState singleton; the private constructor leaves INSTANCE as its only
 * instance.
 */
package validation;

public final class CompletedState implements ValidationState {
    public static final CompletedState INSTANCE = new CompletedState();

    private CompletedState() {}
}
