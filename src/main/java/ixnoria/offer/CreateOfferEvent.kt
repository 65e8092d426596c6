/*
 * One-off outcomes of creating an offer: nothing, or sent with an optional message.
 */
package ixnoria.offer

sealed class CreateOfferEvent {

    object Empty : CreateOfferEvent()

    data class OfferSent(val message: String?) : CreateOfferEvent()
}
