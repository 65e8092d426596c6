/*
 * Maps a login flag to one of two statuses, each with a display label.
 */
package analytics2

enum class ListStatus(val label: String) {
    LoggedIn("Logged In"),
    LoggedOut("Logged Out");

    companion object {
        fun fromBoolean(isLoggedIn: Boolean): ListStatus = if (isLoggedIn) LoggedIn else LoggedOut
    }
}
