/*
 * Decodes a monthly special entry from JSON whose keys match the property names; absent keys
 * become null, or false for both display flags.
 */
package com.elteren.teldevik.data.product.api.response

import kotlinx.serialization.Serializable

@Serializable
data class MonthlySpecialData(
    val bannerType: String? = null,
    val bannerURL: String? = null,
    val externalURL: String? = null,
    val documentCode: String? = null,
    val showAppHome: Boolean? = false,
    val showOnAppSpecials: Boolean? = false
)
