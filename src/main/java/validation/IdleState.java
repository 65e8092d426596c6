/*
 * Stateless ValidationState marker; INSTANCE is unique, so identity comparison is enough.
 */
package validation;

public final class IdleState implements ValidationState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {}
}
