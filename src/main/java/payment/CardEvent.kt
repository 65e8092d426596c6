package payment

/**
 * One-off results of the cards screen; each one closes the screen.
 */
sealed class CardEvent

/** A saved card was chosen or a new card entered; it goes back to the caller. */
data class CardSelected(val card: Card) : CardEvent()

/** Leave without a result. */
object NoSavedCards : CardEvent()

/** The card the caller had chosen is gone from the list: leave with an empty result. */
object NoSelection : CardEvent()
