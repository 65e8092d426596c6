package app.functional;

/**
 * Handle to an operation that can be cancelled.
 */
public interface Cancellable {

    /**
     * Requests cancellation of the underlying operation.
     */
    void cancel();
}
