/*
 * Holds one post record for kotlinx.serialization, with contact, item, location, offer and audit
 * fields as plain nullable values and no logic of its own.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes
 * and the missing fields read as null. Dates stay unparsed strings, so callers must null-check and
 * parse them themselves.
 */
@Serializable
data class PostRequest(
    val contactCode: String? = null,
    val contactName: String? = null,
    val counter: Int? = null,
    val countryCode: String? = null,
    val dateCreatedAsString: String? = null,
    val dateModifiedAsString: String? = null,
    val expiryDateAsString: String? = null,
    val hasOffers: Boolean? = null,
    val iconImgURL: String? = null,
    val itemCode: String? = null,
    val itemDescription: String? = null,
    val itemName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val mediumImgURL: String? = null,
    val numberOfOffers: Int? = null,
    val offeredBy: String? = null,
    val offeredByContactCode: String? = null,
    val postId: String? = null,
    val postalCode: String? = null,
    val quantity: Int? = null,
    val requestNotes: String? = null,
    val state: String? = null,
    val status: String? = null,
    val suburb: String? = null,
    val type: String? = null,
    val updatedBy: String? = null,
    val updatedDateAsString: String? = null,
    val userCreated: String? = null,
    val userModified: String? = null,
    val isHelper: Boolean? = null,
    val isRequestor: Boolean? = null,
    val myOfferId: String? = null
)
