package app.base2

/**
 * One-off events of a details screen, cleared by the view model once the screen has handled them.
 */
sealed class DetailsEvent

/**
 * The account may not load these details: the screen closes.
 */
object LoadingEvent : DetailsEvent()

/**
 * Open the invoice with code [id].
 */
data class InvoiceEvent(val id: String) : DetailsEvent()
