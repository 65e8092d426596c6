/*
 * Serializable request body holding a single Boolean, optSeller.
 */
package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSellerOptRequest(
    val optSeller: Boolean
)
