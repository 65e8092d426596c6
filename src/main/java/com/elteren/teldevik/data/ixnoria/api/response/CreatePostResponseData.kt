/*
 * Describes one post record as a kotlinx.serialization data class, so JSON can be decoded into it
 * field by field.
 */
package com.elteren.teldevik.data.ixnoria.api.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that omits a key still decodes; a key whose value has
 * the wrong type, such as text for latitude, still fails decoding.
 */
@Serializable
data class CreatePostResponseData (
    val contactCode: String? = null,
    val countryCode: String? = null,
    val dateUpdated: String? = null,
    val dateUpdatedAsString: String? = null,
    val expiryDate: String? = null,
    val expiryDateAsString: String? = null,
    val itemCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val notes: String? = null,
    val postID: String? = null,
    val postalCode: String? = null,
    val postedDate: String? = null,
    val postedDateAsString: String? = null,
    val quantity: Int? = null,
    val state: String? = null,
    val status: String? = null,
    val suburb: String? = null,
    val userUpdated: String? = null
)
