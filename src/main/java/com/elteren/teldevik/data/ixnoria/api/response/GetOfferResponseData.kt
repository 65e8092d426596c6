/*
 * Holds one offer record decoded by kotlinx.serialization from an API response, including
 * quantities, status, helper and requestor contacts, image URLs and both parties' addresses. Dates
 * stay as raw strings and are not parsed here.
 */
package com.elteren.teldevik.data.ixnoria.api.response

import com.elteren.teldevik.common.networking.models.response.Address
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload missing any key still decodes, and
 * that field reads as null.
 */
@Serializable
data class GetOfferResponseData(
    val counter: Int? = null,
    val countryCode: String? = null,
    val dateAcceptedDeclinedAsUTCString: String? = null,
    val dateCreatedAsString: String? = null,
    val dateModifiedAsString: String? = null,
    val helpCount: Int? = null,
    val helperContactCode: String? = null,
    val helperContactName: String? = null,
    val iconImgURL: String? = null,
    val itemCode: String? = null,
    val itemDescription: String? = null,
    val itemName: String? = null,
    val mediumImgURL: String? = null,
    val mobileNo: String? = null,
    val offerDateAsUTCString: String? = null,
    val offerID: String? = null,
    val offerQuantity: Int? = null,
    val offerStatus: String? = null,
    val postID: String? = null,
    val requestedQuantity: Int? = null,
    val requestorContactCode: String? = null,
    val requestorContactName: String? = null,
    val userCreated: String? = null,
    val userModified: String? = null,
    val helperAddress: Address? = null,
    val requestorAddress: Address? = null
)
