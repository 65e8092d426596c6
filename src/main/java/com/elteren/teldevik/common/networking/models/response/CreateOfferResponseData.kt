/*
 * Carries one offer's details as decoded from a create-offer response, keeping dates as unparsed
 * UTC strings and coordinates as doubles.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON key left out decodes to null instead of failing.
 */
@Serializable
data class CreateOfferResponseData(
    val contactCode: String? = null,
    val countryCode: String? = null,
    val dateAcceptedDeclinedAsUTCString: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val mobileNo: String? = null,
    val offerDateAsUTCString: String? = null,
    val offerID: String? = null,
    val offerStatus: String? = null,
    val postID: String? = null,
    val postalCode: String? = null,
    val quantity: Int? = null,
    val state: String? = null,
    val suburb: String? = null
)
