package app.shared

/**
 * Shared display constants.
 */
object Constants {
    /** Shown in place of a value the server did not send. */
    const val EMPTY_VALUE = "-"
}
