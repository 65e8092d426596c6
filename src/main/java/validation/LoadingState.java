/*
 * ValidationState singleton with no fields; callers share INSTANCE instead of constructing.
 */
package validation;

public final class LoadingState implements ValidationState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {}
}
