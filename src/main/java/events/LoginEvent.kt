/*
 * Results the login view model emits. An error carries server text or a LoginErrorCode, and both
 * default to null, so LoginErrorEvent() holds neither.
 */
package events

/** One-off results of the login screen, cleared by the view model once the fragment handled them. */
sealed interface LoginEvent

/** Login refused: the server's [message], or else the field check that failed ([code]). */
data class LoginErrorEvent(
    val message: String? = null,
    val code: LoginErrorCode? = null
) : LoginEvent

/** Login succeeded and the session is stored. */
object LoginSuccessEvent : LoginEvent

/** Field checks of the login form, each shown as a hint under its field. */
enum class LoginErrorCode {
    INVALID_EMAIL,
    EMPTY_EMAIL,
    EMPTY_PASSWORD
}
