package receipt

/**
 * One-off events of the receipt details screen, cleared once the screen has handled them.
 */
sealed class ReceiptDetailsEvent

/**
 * The receipt may not be loaded without a logged-in session: the screen closes.
 */
object LoadBlockedEvent : ReceiptDetailsEvent()
