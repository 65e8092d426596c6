/*
 * A JSON-mapped rating whose rate and comment both default to empty strings.
 */
package com.fensanix.sdk.model.repository.rating

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rating(
    val rate: String = "",
    val comment: String = ""
)
