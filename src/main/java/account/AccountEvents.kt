package account

/**
 * One-off events of the account screen, held in AccountState until the screen has handled them.
 * Open, so the screen handles the ones it knows and lets the others pass.
 */
interface MessageEvent

/** Open the settings screen. */
object NavigateEvent : MessageEvent

/** Offer to call the support line. */
data class PhoneCallEvent(val phoneNumber: String) : MessageEvent

/** Show the more-options sheet. */
object MoreOptionsEvent : MessageEvent

/** Log the user out. */
object LogoutEvent : MessageEvent

/** The screen was opened without a signed-in user: it leaves for the landing screen, as after a log-out. */
typealias GuestListEvent = LogoutEvent

/** The cart icon was tapped with items in the cart. */
object CartEmptyEvent : MessageEvent

/** The cart icon was tapped with an empty cart. */
object CartOtherEvent : MessageEvent

/** The support line's button was tapped: the number is offered for a call. */
typealias UserRemoteSource = PhoneCallEvent
