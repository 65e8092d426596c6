/*
 * Holds one offer decoded from a network response; every field is nullable with a null default, so
 * missing keys still decode.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Dates stay as plain strings here, and helperAddress nests an Address object.
 */
@Serializable
data class Offer(
    val contactCode: String? = null,
    val contactName: String? = null,
    val dateAcceptedDeclinedAsUTCString: String? = null,
    val mobileNo: String? = null,
    val offerDateAsUTCString: String? = null,
    val offerID: String? = null,
    val offerStatus: String? = null,
    val postID: String? = null,
    val quantity: Int? = null,
    val helperAddress: Address? = null,
    val helpCount: Int? = null,
)
