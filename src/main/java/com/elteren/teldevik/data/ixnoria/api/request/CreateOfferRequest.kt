package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

/**
 * An offer to help with a post: how many the helper can give and where the helper is. The
 * property names are the JSON keys.
 */
@Serializable
data class CreateOfferRequest(
    val postID: String,
    val qty: Int,
    val lat: Double,
    val long: Double,
    val streetName: String?,
    val postalCode: String?,
    val buildingNumber: String?,
    val unitNumber: String?,
    val customerToPurchaseRef: String?,
)
