/*
 * Holds one offer record decoded from a JSON response by kotlinx.serialization: item details,
 * quantities, status, timestamps kept as strings, and contact data and addresses for both helper
 * and requestor. Every property defaults to null, so keys missing from the payload decode as null
 * instead of failing. Only the contact names, requestor contact code and both addresses are
 * readable outside the class.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * The generated serializer also covers the private constructor properties, so they are still read
 * from the payload and still count in the data class's equals, hashCode and toString.
 */
@Serializable
data class GetOfferResponseData(
    private val counter: Int? = null,
    private val countryCode: String? = null,
    private val dateAcceptedDeclinedAsUTCString: String? = null,
    private val dateCreatedAsString: String? = null,
    private val dateModifiedAsString: String? = null,
    private val helpCount: Int? = null,
    private val helperContactCode: String? = null,
    val helperContactName: String? = null,
    private val iconImgURL: String? = null,
    private val itemCode: String? = null,
    private val itemDescription: String? = null,
    private val itemName: String? = null,
    private val mediumImgURL: String? = null,
    private val mobileNo: String? = null,
    private val offerDateAsUTCString: String? = null,
    private val offerID: String? = null,
    private val offerQuantity: Int? = null,
    private val offerStatus: String? = null,
    private val postID: String? = null,
    private val requestedQuantity: Int? = null,
    val requestorContactCode: String? = null,
    val requestorContactName: String? = null,
    private val userCreated: String? = null,
    private val userModified: String? = null,
    val helperAddress: Address? = null,
    val requestorAddress: Address? = null
)
