/*
 * Seven outcomes, two successes then five failures; the trailing comma is legal.
 */
package operations;

public enum TaskResult {
    SUCCESS,
    SUCCESS_STARTING_ONLY,
    FAIL_RETRY,
    FAIL_NORETRY,
    FAIL_UNAUTHORIZED,
    FAIL_CONFLICT,
    FAIL_PAUSE_OPREPO,
}
