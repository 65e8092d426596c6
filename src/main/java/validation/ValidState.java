/*
 * Singleton ValidationState carrying no data; compare against INSTANCE by identity.
 */
package validation;

public final class ValidState implements ValidationState {
    public static final ValidState INSTANCE = new ValidState();

    private ValidState() {}
}
