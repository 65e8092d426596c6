/*
 * Signals an outcome: onComplete, or onError with a String describing the error.
 */
package uxcam.bridge;

public interface Callback {
    void onComplete();
    void onError(String error);
}
