/*
 * Decodes one product record via kotlinx.serialization; each field defaults to null, so JSON
 * lacking any key still decodes.
 */
package com.elteren.teldevik.data.ixnoria.api.response

import kotlinx.serialization.Serializable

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
