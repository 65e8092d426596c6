// Stands in for the Places SDK's Place model (com.google.android.libraries.places:places, whose
// served builds carry Kotlin metadata this compiler rejects): only the members the app reads.
package com.google.android.libraries.places.api.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class Place(
    val name: String?,
    val latLng: LatLng?,
    val addressComponents: AddressComponents?,
) : Parcelable {
    /**
     * Only five of the many values the SDK's Place.Field lists.
     */
    enum class Field { ADDRESS, ADDRESS_COMPONENTS, ID, LAT_LNG, NAME }
}

@Parcelize
data class AddressComponents(private val components: List<AddressComponent>) : Parcelable {
    fun asList(): List<AddressComponent> = components
}

@Parcelize
data class AddressComponent(val name: String, val shortName: String?, val types: List<String>) : Parcelable
