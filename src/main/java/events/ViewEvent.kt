package events

/**
 * One-off events a screen's state hands to its view (LandingState.event).
 */
sealed interface ViewEvent

/** Replaces any pending event with none to act on. */
class ClearEvent : ViewEvent

/** Shows a message; a blank one falls back to the generic error text. */
data class ShowMessage(val message: String) : ViewEvent

/** Maintenance mode: open the maintenance screen; finishApp is true when remote config said so. */
data class MaintenanceEvent(val title: String, val message: String, val finishApp: Boolean) : ViewEvent

/** The installed version is below the minimum: show the blocking update dialog. */
object ForceUpdateEvent : ViewEvent
