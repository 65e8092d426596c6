/*
 * Models the three chat events as a sealed class, so a when over them must handle each one.
 */
package app.ixnoria

/**
 * What happens to stock-sharing chats while the app runs: an offer changed on the server (a push
 * arrived for it), a chat screen opened for an offer, or the open chat closed.
 */
sealed class SharingEvent {
    data class OfferChanged(val offerId: String) : SharingEvent()
    data class ChatOpened(val offerId: String) : SharingEvent()
    data object ChatClosed : SharingEvent()
}
