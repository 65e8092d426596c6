/*
 * Holds the welcome text constants as compile-time strings.
 */
package app.ralvino

/**
 * Welcome texts JivoManager hands the chat SDK. DEFAULT is empty: the SDK then shows its own
 * welcome text.
 */
object WelcomeMessage {
    const val DEFAULT = ""
}
