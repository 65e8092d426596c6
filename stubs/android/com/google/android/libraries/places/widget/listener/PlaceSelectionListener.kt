// Stands in for the Places SDK's PlaceSelectionListener (com.google.android.libraries.places:places
// can't be used here, see Place.kt): the callback of the autocomplete widget.
package com.google.android.libraries.places.widget.listener

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place

interface PlaceSelectionListener {
    fun onPlaceSelected(place: Place)

    fun onError(status: Status)
}
