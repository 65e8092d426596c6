/*
 * Describes one offer as decoded by kotlinx.serialization, keeping dates as raw strings and
 * reusing the shared Address model for the helper's location.
 */
package com.elteren.teldevik.data.ixnoria.api.response

import com.elteren.teldevik.common.networking.models.response.Address
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes to null instead of failing.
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
    val helpCount: Int? = null
)
