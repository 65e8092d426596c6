package app.talsano.events

/**
 * Stores information about screen that is currently active.
 */
internal data class ActiveScreen(val screenName: String, val timeOfCreationMs: Long)
