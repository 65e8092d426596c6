/*
 * Wraps a single seller opt flag as a kotlinx-serializable request.
 */
package com.elteren.teldevik.common.networking.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSellerOptRequest(
    val optSeller: Boolean,
)
