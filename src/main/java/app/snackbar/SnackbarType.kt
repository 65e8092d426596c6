/*
 * Declares the two snackbar kinds that decide how a message looks.
 */
package app.snackbar

/** Kind of a snackbar message: picks its icon and colour. */
enum class SnackbarType {
    SUCCESS,
    ERROR
}
