package app.checkout

/**
 * Open the parcel-note picker listing [parcelNotes].
 */
data class ShowParcelNotesEvent(val parcelNotes: List<String>) : CheckoutEvent()
