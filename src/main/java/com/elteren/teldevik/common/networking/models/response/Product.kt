/*
 * Serializable product record holding item identifiers, descriptive text, status, type and image
 * URLs.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class Product(
    val iconImgURL: String? = null,
    val itemCode: String? = null,
    val itemDescription: String? = null,
    val itemName: String? = null,
    val itemStatus: String? = null,
    val itemType: String? = null,
    val mediumImgURL: String? = null,
    val row: Int? = null
)
