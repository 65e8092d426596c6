package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

/**
 * A new stock request: the product and quantity wanted and where the requestor is. The property
 * names are the JSON keys.
 */
@Serializable
data class CreatePostRequest(
    val productCode: String,
    val quantity: Int,
    val lat: Double,
    val long: Double,
    val streetName: String?,
    val postalCode: String?,
    val buildingNumber: String?,
    val unitNumber: String?,
    val customerToPurchaseRef: String?,
)
