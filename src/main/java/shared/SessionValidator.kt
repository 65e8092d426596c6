/*
 * Process-wide flag, false at each start of the process and changed only through setValid.
 */
package shared

/**
 * Whether the stored session has been confirmed by the server during this run of the app. Until it
 * is, HomeActivity checks it, registers the device for push and mirrors the topic choices.
 */
object SessionValidator {
    /**
     * Volatile, so a write made on one thread is seen by reads on any other.
     */
    @Volatile
    private var confirmed = false

    @JvmStatic
    fun isValid(): Boolean = confirmed

    @JvmStatic
    fun setValid(valid: Boolean) {
        confirmed = valid
    }
}
