// Stands in for the Maps SDK's LatLng (play-services-maps is not served): a point as the Places
// stand-in hands it out.
package com.google.android.gms.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike the Maps SDK's LatLng, this stub neither clamps latitude nor wraps longitude.
 */
@Parcelize
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable
